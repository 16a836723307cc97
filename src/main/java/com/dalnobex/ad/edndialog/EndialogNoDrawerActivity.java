/*
 * Base activity for game screens that sets up banner and interstitial ads, an offer wall and a
 * paid "remove ads" flow. The public static ids and packagename must be set before onCreate runs.
 * onCreate calls the subclass's setView first; only when a network is available does it start the
 * ad SDKs, build the full-screen exit dialog and use the isHideAd preference and RemoveRequest to
 * decide whether the banner shows. isHideAd then gates showAd and showSplashAd, and removeads sets
 * it to 1 once the player pays remove_gold. Without a network, onCreate only shows the nonet
 * dialog.
 */
package com.dalnobex.ad.edndialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.example.games.basegameutils.AdViewInit;
import com.google.example.games.basegameutils.CustomDialog;
import com.google.example.games.basegameutils.MyGoogleGameActivity;
import com.google.example.games.basegameutils.OffersCallBack;
import com.google.example.games.basegameutils.PPEManage;
import com.google.example.games.basegameutils.RemoveRequest;
import com.google.example.games.basegameutils.TaskFinishedActivity;
import com.ironsource.mobilcore.MobileCore;
import com.tapjoy.TapjoyConnect;
import com.umeng.analytics.MobclickAgent;
import com.dalnobex.ad.util.MResource;
import com.dalnobex.ad.util.ManagetUtil;
import com.dalnobex.ad.util.RuiyouPre;

public abstract class  EndialogNoDrawerActivity extends MyGoogleGameActivity implements FullScreenExitDialog.FullScreenExitOnClickListen{

    /**
     * 0 lets ads show and 1 keeps them hidden; it is set in onCreate from the preference and the
     * remote result, and by a successful removal.
     */
    protected int isHideAd;
    private AdView admobView;
    /**
     * Static, so it holds the RuiyouPre of the last created instance; the removeads dialog
     * handlers read "gold" and write "isHideAd" through it.
     */
    private static RuiyouPre preferences;
    /**
     * Gold price for removing ads; it stays 200 unless setAdmoRemovead reads a valid remote value.
     */
    private int remove_gold=200;



    public static String leaderboard;

    public static String ppeid;
    public static String admobid;
    public static String key;
    public static String admocid;
    public static String appid;
    public static String packagename;
    //FullScreenExitDialog
    private FullScreenExitDialog fullScreenExitDialog;
    /**
     * True from a networked onCreate until the window first gains focus.
     */
    private boolean isfirrun;

    /**
     * Must set the content view, because onCreate calls it before looking up the "mainLay" view
     * for the banner and before getParentView is used.
     */
    public abstract void setView();
    public abstract void hideRemoveBtn();

    public abstract View getParentView();

    @Override
    protected  void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        System.out.println("HEL:"+packagename+appid+admobid);
        // Copies this class's leaderboard into the parent's static field, so it has to be assigned
        // before onCreate.
        MyGoogleGameActivity.leaderboard=leaderboard;
        setView();
        preferences =RuiyouPre.getInstance(EndialogNoDrawerActivity.this);
        if (ManagetUtil.checkNetWorkInfo(this)!=0)//网络可用时
        {
            MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL , MobileCore.AD_UNITS.SLIDER);
            // Runs AdViewInit.getRDate on a background thread and stores its result as "jieguo" so
            // onCreate is not held up.
            new Thread() {
                public void run() {
                    RuiyouPre prefence=RuiyouPre.getInstance(EndialogNoDrawerActivity.this);
                    prefence.saveInt("jieguo",AdViewInit.getRDate("sugar"));
                    }
            }.start();
            //PPE
            PPEManage.init(this.getApplicationContext(),appid,key,ppeid);
            // Offer-wall rewards: a positive amount is handed to TaskFinishedActivity through its
            // static gold field before that activity opens; zero or a negative amount is ignored.
            PPEManage.setOffersCallBack(new OffersCallBack() {
                @Override
                public void earnedGold(int amount) {
                    if (amount>0)//有反馈
                    {
                        TaskFinishedActivity.gold=amount;
                        Intent intent=new Intent(EndialogNoDrawerActivity.this,TaskFinishedActivity.class);
                        EndialogNoDrawerActivity.this.startActivity(intent);
                    }
                }
            });
            RuiyouSDK.getRuiyouSDK(this).onStart();
            isfirrun=true;
            // The dialog is only built here, so without a network it stays null and back press
            // falls through to the default handling.
            fullScreenExitDialog=new FullScreenExitDialog(this, getParentView());
            fullScreenExitDialog.setFullScreenExitOnClickListen(this);

            //RemoveRequest
            // The banner appears only if the stored "isHideAd" is 0 and the remote removal result
            // for this device and package is not "1".
            if ((preferences.getInt("isHideAd",0)==0)&&(!"1".equals(RemoveRequest.getInstance(this).getResult(((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getDeviceId(), packagename))))
            {
                admobView = AdViewInit.AdMobSet(this, this.findViewById(MResource.getIdByName(this, "id", "mainLay")),admobid);
                // The interstitial shows only while the stored "admoChapinIsRunning" is 0; the
                // flag is set to 1 first, so later onCreate calls skip it while the flag stays 1.
                if (preferences.getInt("admoChapinIsRunning",0)==0)
                {
                    preferences.saveInt("admoChapinIsRunning",1);
                    AdViewInit.showAdmobChapin(this, admocid);
                }
                System.out.println("HEL:UMENG AD TURN ON.");
                setAdmoRemovead();//设置delete ad 需要的Gold （远程服务器）
            } else
            {
                // Reached when ads were removed before; showAd and showSplashAd then show nothing.
                isHideAd=1;
                System.out.println("HEL:UMENG AD TURN OFF.");
            }

        }else
             nonet();

    }

    /**
     * Reads the Umeng online parameter "remove_ad" as the price: "150" gives 150, a non-number
     * such as "abc" gives 200, and an empty or null value keeps the current price.
     */
    public void setAdmoRemovead()
    {
        String tmp=MobclickAgent.getConfigParams(getApplicationContext(), "remove_ad");
        System.out.println("HEL:GET UMENG REMOVEAD "+tmp);
        if (!TextUtils.isEmpty(tmp))
        {
            try
            {
                remove_gold=Integer.parseInt(tmp);
            }
            catch (Exception e)
            {
                remove_gold=200;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Clears the first-run flag on first focus; nothing else happens here.
        if (hasFocus && isfirrun) {
            isfirrun=false;

        }
    }

    @Override
    public void onBackPressed() {


        // Back shows the full-screen exit ad instead of leaving whenever the dialog was created.
        if (fullScreenExitDialog!=null)
            fullScreenExitDialog.showFullExitAd();
        else
            super.onBackPressed();


    }

    @Override
    protected void onResume()
    {
        // Tapjoy is resumed only when a network exists and its instance has been created; onPause
        // applies the same rule.
        if (ManagetUtil.checkNetWorkInfo(this)!=0)//网络可用时
        {
            if (TapjoyConnect.getTapjoyConnectInstance()!=null)
                 TapjoyConnect.getTapjoyConnectInstance().appResume();
        }

        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        if (ManagetUtil.checkNetWorkInfo(this)!=0)//网络可用时
        {
            if (TapjoyConnect.getTapjoyConnectInstance()!=null)
               TapjoyConnect.getTapjoyConnectInstance().appPause();
        }
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (admobView != null) {
            admobView.destroy();

        }

    }

    //显示广告
    public void showSplashAd(int splashshowcount) {
        // MobileCore is initialized on every call. The interstitial shows only when
        // AdViewInit.isShowSplash accepts the given count and isHideAd is 0.
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL , MobileCore.AD_UNITS.SLIDER);
        if(AdViewInit.isShowSplash(this,splashshowcount)&&isHideAd==0)
        {
            System.out.println("hel:prepar admoinserad...");
            MobileCore.showInterstitial(this, null);
        }
    }



    //显示广告
    public void showAd() {
        if (admobView!=null&&isHideAd==0)
            admobView.setVisibility(View.VISIBLE);
    }

    //隐藏广告
    public void hideAd() {
        // Hides the banner regardless of isHideAd, so the removal flow can use it too.
        if (admobView!=null)
            admobView.setVisibility(View.GONE);
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. Confirming compares the stored
     * "gold" with remove_gold. With 250 gold and a price of 200, the removal is recorded remotely,
     * saved locally, the banner and button are hidden and 200 points are spent through PPEManage.
     * With 150 gold, the "nogold" dialog offers the offer wall instead.
     */
    public void removeads()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ManagetUtil.checkNetWorkInfo(EndialogNoDrawerActivity.this)==0)
                {
                    nonet();
                }
                else
                {
                    CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerActivity.this);
                    builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerActivity.this, "layout", "remove_info"));
                    builder.setRemove_gold(remove_gold,true);
                    builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerActivity.this,"drawable","remove_ok"),new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            int current_gold=preferences.getInt("gold",0);
                            if (current_gold>=remove_gold)
                            {
                                // Records the removal under this device ID and package, the same
                                // key onCreate checks through getResult.
                                RemoveRequest.getInstance(EndialogNoDrawerActivity.this).setRemoveResult(((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getDeviceId(), packagename);
                                isHideAd=1;
                                preferences.saveInt("isHideAd",1);
                                hideAd();
                                hideRemoveBtn();
                                PPEManage.spentPoints(EndialogNoDrawerActivity.this, remove_gold);
                                CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerActivity.this);
                                builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerActivity.this, "layout", "removesuc"));
                                builder.setRemove_gold(remove_gold,false);
                                builder.setNegativeButton(0,null);
                                builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerActivity.this,"drawable","remove_ok"),new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                            else
                            {
                                CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerActivity.this);
                                builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerActivity.this, "layout", "nogold"));
                                builder.setRemove_gold(remove_gold,false);
                                builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerActivity.this,"drawable","remove_ok"),new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        PPEManage.showOffer();

                                    }
                                });
                                builder.setNegativeButton(MResource.getIdByName(EndialogNoDrawerActivity.this,"drawable","remove_no"),new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                                builder.create().show();
                            }

                        }
                    });
                    builder.setNegativeButton(MResource.getIdByName(EndialogNoDrawerActivity.this,"drawable","remove_no"),new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });


    }
    /**
     * Single-button dialog shown when no network is available; both onCreate and removeads use it.
     */
    public  void nonet()
    {
        CustomDialog.Builder builder = new CustomDialog.Builder(EndialogNoDrawerActivity.this);
        builder.setLayoutRes(MResource.getIdByName(EndialogNoDrawerActivity.this, "layout", "nonet"));
        builder.setRemove_gold(0,false);
        builder.setNegativeButton(0,null);
        builder.setPositiveButton(MResource.getIdByName(EndialogNoDrawerActivity.this,"drawable","remove_ok"),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
