/*
 * Sets up Umeng analytics and a Tapjoy connection, reports a Tapjoy action when online config
 * allows it, and passes Tapjoy point changes to the game. init stores the Tapjoy app ID, key and
 * action ID in static fields and then connects. On a successful connect, closing any Tapjoy view
 * or finishing a video calls getTapPoints. getTapPoints compares the server's point total with the
 * locally saved "gold" value and passes the difference to the registered OffersCallBack.
 * spentPoints and awardPoints only update that saved total. Both connecting and ppe run only when
 * the stored int "jieguo" is 1 or missing.
 */
package com.google.example.games.basegameutils;

import android.content.Context;
import android.util.Log;

import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.dalnobex.ad.util.RuiyouPre;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 初始化Umeng/Tapjoy和发放奖励
 */
public class PPEManage {
    /**
     * Assigned only by init; initTapJoy reads appid and key and ppe reads ppeid, so init must run
     * before those methods.
     */
    private static String appid;
    private static String key;
    private static String ppeid;
    /**
     * Receives the newly earned amount in getTapPoints, so setOffersCallBack must be called before
     * any points response arrives.
     */
    private static OffersCallBack offersCallBack;


    public static void init(final Context mContext, String appid, String key, String ppeid) {
        MobclickAgent.setDebugMode(false);// 设为false 发布 true 测试
        MobclickAgent.openActivityDurationTrack(false);
        // Requests the online config params that ppe later reads by name ("model", "ppe", "score",
        // "pass"); the listener below ignores the data, so ppe sees whatever values MobclickAgent
        // holds when it is called.
        MobclickAgent.updateOnlineConfig(mContext);
        MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
            @Override
            public void onDataReceived(JSONObject data) {
            }
        });
        //initTapJoy
        PPEManage.appid = appid;
        PPEManage.key = key;
        PPEManage.ppeid = ppeid;
        // The static fields are set first because initTapJoy reads appid and key from them.
        initTapJoy(mContext);
    }

    public static void setOffersCallBack(OffersCallBack mOffersCallBack) {
        offersCallBack = mOffersCallBack;
    }


    private static void initTapJoy(final Context mContext) {
        // With a default of 1, a missing "jieguo" value still connects; any other stored value
        // skips connecting, so later calls find no Tapjoy instance and only log.
        if (RuiyouPre.getInstance(mContext).getInt("jieguo", 1) == 1) {
            Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
            connectFlags.put("enable_logging", "false");// 打印log日志
            TapjoyConnect.requestTapjoyConnect(mContext, appid, key, connectFlags,
                    new TapjoyConnectNotifier() {
                        @Override
                        public void connectSuccess() {
                            if (TapjoyConnect.getTapjoyConnectInstance() != null) {
                                Log.i("", "hel:TapJoy connectSuccess.");
                                TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {
                                    @Override
                                    public void viewWillOpen(int viewType) {
                                        System.out.println("hel: is about to open");
                                    }

                                    @Override
                                    public void viewWillClose(int viewType) {
                                        System.out.println("hel: is about to close");
                                    }

                                    @Override
                                    public void viewDidOpen(int viewType) {
                                        System.out.println("hel: did open");
                                    }

                                    @Override
                                    public void viewDidClose(int viewType) {
                                        System.out.println("hel: did close");
                                        // Points earned while a Tapjoy view was open are fetched
                                        // as soon as it closes.
                                        getTapPoints(mContext);
                                    }
                                });
                                TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(
                                        new TapjoyVideoNotifier() {
                                            @Override
                                            public void videoStart() {
                                                System.out.println("hel:video has started");
                                            }

                                            @Override
                                            public void videoError(int statusCode) {
                                                System.out.println("hel:there was an error with the video: "
                                                        + statusCode);
                                            }

                                            @Override
                                            public void videoComplete() {
                                                System.out.println("hel:video has completed");
                                                // A finished video may grant points, so the total is
                                                // fetched again.
                                                getTapPoints(mContext);
                                            }
                                        });
                            } else {
                                Log.i("", "hel:" + "setEarnedPointsNotifier: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
                            }
                        }

                        @Override
                        public void connectFail() {
                        }
                    });
        }
    }

    /**
     * 发放奖励
     *
     * @param score
     */
    public static void ppe(int score, int pass, Context mContext) {
        try {
            // Uses the same "jieguo" gate as initTapJoy.
            if (RuiyouPre.getInstance(mContext).getInt("jieguo", 1) == 1) {
                String model = MobclickAgent.getConfigParams(mContext, "model");
                String ppe = MobclickAgent.getConfigParams(mContext, "ppe");
                String scoreV = MobclickAgent.getConfigParams(mContext, "score");
                String passV = MobclickAgent.getConfigParams(mContext, "pass");
                // Only the exact string "true" enables reporting; a missing or differently spelled
                // value does nothing.
                if (ppe != null && ppe.equals("true")) {
                    if (TapjoyConnect.getTapjoyConnectInstance() != null) {
                        /**
                         * 统计奖励：Score/Pass（需要到Tapjoy上设置的）
                         */
                        if ((model != null && model.equals("score")) && (scoreV != null && Integer.parseInt(scoreV) <= score)) {
                            TapjoyConnect.getTapjoyConnectInstance().actionComplete(ppeid);
                        } else if ((model != null && model.equals("pass")) && (passV != null && Integer.parseInt(passV) <= pass)) {
                            TapjoyConnect.getTapjoyConnectInstance().actionComplete(ppeid);
                        }
                    } else {
                        Log.i("", "hel:" + "ppe: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
                    }
                }
            }
        } catch (Exception e) {
            // The catch also covers exceptions from the preference and SDK calls inside the try
            // block.
            e.printStackTrace();
        }
    }

    /**
     * 显示Tapjoy广告
     */
    public static void showOffer() {
        // Points earned from the offer wall are credited later, through the view-close notifier
        // set in initTapJoy.
        if (TapjoyConnect.getTapjoyConnectInstance() != null) {
            TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapjoyOffersNotifier() {
                @Override
                public void getOffersResponseFailed(String arg0) {
                    Log.i("", "hel:" + "Offers Response Failed.");
                }

                @Override
                public void getOffersResponse() {
                    Log.i("", "hel:" + "Offers Response Success.");
                }
            });
        } else {
            Log.i("", "hel:" + "showOffer: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
        }
    }

    /**
     * 异步获取奖励
     */
    public static void getTapPoints(final Context mContext) {
        if (TapjoyConnect.getTapjoyConnectInstance() != null) {
            // The result arrives asynchronously through the notifier, not as a return value.
            TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier() {
                @Override
                public void getUpdatePointsFailed(String error) {
                    Log.i("", "hel:" + "getUpdatePointsFailed." + error);
                }

                @Override
                public void getUpdatePoints(String currencyName, int pointTotal) {
                    Log.i("", "hel:" + "getUpdatePoints: " + currencyName + "--" + pointTotal);
                    // Tapjoy reports a running total, so subtracting the last saved "gold" gives
                    // only the new amount. For example, saved 50 and total 80 call earnedGold(30),
                    // and a repeat response of 80 then gives 0. A total below the saved value
                    // gives a negative amount.
                    offersCallBack.earnedGold(pointTotal - RuiyouPre.getInstance(mContext).getInt("gold", 0));//TapJoy累积,实际次次加的数值只有最后一次
                    // Saving after the callback means the next response is compared against this
                    // total.
                    RuiyouPre.getInstance(mContext).saveInt("gold", pointTotal);// 本地存.
                }
            });
        } else {
            Log.i("", "hel:" + "getTapPoints: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
        }
    }

    /**
     * 减少平台总金币TapJoy
     *
     * @param gold
     */
    public static void spentPoints(final Context mContext, int gold) {
        if (TapjoyConnect.getTapjoyConnectInstance() != null) {
            TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(gold, new TapjoySpendPointsNotifier() {
                @Override
                public void getSpendPointsResponseFailed(String error) {
                    Log.i("", "hel:" + "getSpendPointsResponseFailed." + error);
                }

                @Override
                public void getSpendPointsResponse(String currencyName, int pointTotal) {
                    Log.i("", "hel:" + "Spend: " + currencyName + "--" + pointTotal);
                    // Saving the reduced total keeps the next getTapPoints from reporting the
                    // spend as a negative earning.
                    RuiyouPre.getInstance(mContext).saveInt("gold", pointTotal);
                }
            });
        } else {
            Log.i("", "hel:" + "spentPoints: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
        }
    }

    /**
     * 增加平台总金币TapJoy
     *
     * @param gold
     */
    public static void awardPoints(final Context mContext, int gold) {
        if (TapjoyConnect.getTapjoyConnectInstance() != null) {
            TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(gold, new TapjoyAwardPointsNotifier() {
                @Override
                public void getAwardPointsResponseFailed(String error) {
                    Log.i("", "hel:" + "getAwardPointsResponseFailed." + error);
                }

                @Override
                public void getAwardPointsResponse(String currencyName, int pointTotal) {
                    Log.i("", "hel:" + "award: " + currencyName + "--" + pointTotal);
                    // Saving the raised total here means the next getTapPoints does not pass these
                    // awarded points to earnedGold.
                    RuiyouPre.getInstance(mContext).saveInt("gold", pointTotal);
                }
            });
        } else {
            Log.i("", "hel:" + "spentPoints: TapjoyConnect.getTapjoyConnectInstance() is NULL.");
        }
    }
}
