/*
 * Hosts the tennis game on Android and passes its requests on to platform services. The game calls
 * the TA_MainActivityListen methods, which mostly just post a message to handler. handleMessage
 * then runs the matching ad, dialog, store, leaderboard, achievement or score action on the thread
 * that created the activity. setView builds the TennisGame with this activity as its listener and
 * mounts its view inside the main layout. A HomeWatcher, started in onResume and stopped in
 * onPause, resets a stored "admoChapinIsRunning" flag when Home is pressed.
 */
package com.privelia.princetennis;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.example.games.basegameutils.HomeWatcher;
import com.google.example.games.basegameutils.PPEManage;
import com.privelia.Listen.TA_MainActivityListen;
import com.dalnobex.ad.edndialog.AdListActivity;
import com.dalnobex.ad.edndialog.EndialogNoDrawerActivity;
import com.dalnobex.ad.util.RuiyouPre;

public class MainActivity extends EndialogNoDrawerActivity implements
		TA_MainActivityListen {
	private TennisGame tennisGame;
	// 游戏入口，设置View
	private View gameView;
	HomeWatcher mHomeWatcher;
	/**
	 * Created in a field initializer with the no-argument constructor, so it is bound to the
	 * looper of the thread that constructs the activity. The what codes checked here must match
	 * the ones sent by the listener methods below; an unmatched code is ignored.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 273) {
				showAd();
			} else if (msg.what == 546) {
				hideAd();
			} else if (msg.what == 819) {
				back();
			} else if (msg.what == 1092) {
				rank();
			} else if (msg.what == 1365) {
				moreGame();
			} else if (msg.what == 1638) {
				showSplashAd(msg.arg1);
			} else if (msg.what == 1911) {
				startLB();
			} else if (msg.what == 2184) {
				showAchievments();
			} else if (msg.what == 2457) {
				PPEManage.ppe(0, msg.arg1, MainActivity.this);
			}else if(msg.what == 4096){
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_1_0));
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_1_5));
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_2_0));
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_2_5));
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_3_0));
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_3_5));
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_4_0));
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_4_5));
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_5_0));
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_5_5));
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_6_0));
				unlockAchievementGPGS(getString(R.string.achievement_ntrp_7_0));
			}else if(msg.what == 4097){
				// Thresholds add up: an arg1 of 12 unlocks beginner, australian open and w
				// championships, while 25 or more unlocks all six.
				if(msg.arg1>=2)unlockAchievementGPGS(getString(R.string.achievement_beginner));
				if(msg.arg1>=5)unlockAchievementGPGS(getString(R.string.achievement_australian_open));
				if(msg.arg1>=10)unlockAchievementGPGS(getString(R.string.achievement_w_championships));
				if(msg.arg1>=15)unlockAchievementGPGS(getString(R.string.achievement_french_open));
				if(msg.arg1>=20)unlockAchievementGPGS(getString(R.string.achievement_u_s__open));
				if(msg.arg1>=25)unlockAchievementGPGS(getString(R.string.achievement_grand_slam));
			}else if(msg.what == 4098){
				// The qualified super call runs the superclass's submitScore with the score
				// carried in arg1.
				MainActivity.super.submitScore(msg.arg1);
			}
			
		}
	};

	/**
	 * Stops the libGDX app and finishes the activity, then System.exit(0) ends the whole process.
	 */
	private void End() {
		Gdx.app.exit();
		finish();
		System.exit(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// These fields are assigned before super.onCreate, so they already hold values when the
		// superclass's onCreate runs.
		appid = "YOUR_APP_ID";
		key = "YOUR_APP_KEY";
		ppeid = "YOUR_PPE_ID";
		admobid = "YOUR_ADMOB_BANNER_ID";
		admocid = "YOUR_ADMOB_INTERSTITIAL_ID";
		packagename = "com.privelia.princetennis";
		leaderboard = getString(R.string.leaderboard_the_highest_level);
		super.onCreate(savedInstanceState);
		mHomeWatcher = new HomeWatcher(this);
		// Pressing Home saves 0 under "admoChapinIsRunning", the same reset that exitFull does
		// before finishing.
		mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {  
	        @Override  
	        public void onHomePressed() {  
	        	System.out.println("hel:admoChapinIsRunning set 0");
	        		RuiyouPre.getInstance(MainActivity.this).saveInt("admoChapinIsRunning", 0);  
	            
	        	
	        }  
	        @Override  
	        public void onHomeLongPressed() {  
	        	System.out.println("hel:onHomeLongPressed");
	        }  
	    });  
	}
	@Override  
    protected void onResume() {  
        super.onResume();  
        // Watching starts here and stops in onPause, so Home presses are only watched while the
        // activity is resumed.
        mHomeWatcher.startWatch();  
    }  
	@Override  
    protected void onPause() {  
        super.onPause();  
        mHomeWatcher.stopWatch();  
    }  
	public void setView() {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

		// 绑定游戏内容
		tennisGame = new TennisGame(this);
		// 初始化View
		gameView = initializeForView(tennisGame, cfg);

		// setContentView must run before findViewById; otherwise the lookup returns null and
		// addView throws.
		setContentView(R.layout.main);
		// 添加游戏View
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.gameviewLay);
		layout.addView(gameView);

	}

	@Override
	public View getParentView() {
		return findViewById(R.id.mainLay);
	}

	public void back() {
		// Reached through message 819 posted by onBack, so the default back handling runs on the
		// handler's thread.
		super.onBackPressed();
	}

	public void rank() {
		showVoteDialog();
	}

	public void moreGame() {
		Intent intent = new Intent(this, AdListActivity.class);
		startActivity(intent);
	}

	/**
	 * The listener methods from here on may be called from the game's thread, so most of them only
	 * post a message and leave the work to handleMessage.
	 */
	@Override
	public void onShowAd() {
		System.out.println("hel:showAd...");
		handler.sendEmptyMessage(273);
	}

	@Override
	public void onHideAd() {
		System.out.println("hel:hideAd...");
		handler.sendEmptyMessage(546);
	}

	@Override
	public void onBack() {
		handler.sendEmptyMessage(819);
	}

	@Override
	public void onRank() {
		handler.sendEmptyMessage(1092);
	}

	@Override
	public void onMoreGame() {
		handler.sendEmptyMessage(1365);
	}


	// 评分
	private void showVoteDialog() {
		// Cancelling the dialog resumes the game, Ok opens this package's store page through a
		// market URI, and No does nothing; tennisGame must already be set by setView.
		new AlertDialog.Builder(this).setTitle("Review")
				.setMessage("If you like this game,beg for a 5 stars review!")
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						tennisGame.resume();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Uri uri = Uri.parse("market://details?id="
								+ getPackageName());
						Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(marketIntent);
					}
				}).show();
	}
	

	// 确认退出
	protected void showEndDialog() {
		// Cancelling resumes the game, "No,Exit" ends the process through End, and "Ok Sure" opens
		// the store page without exiting.
		new AlertDialog.Builder(this).setTitle("Exit")
				.setMessage("If you like this game,beg for a 5 stars review!")
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						tennisGame.resume();
					}
				})
				.setNegativeButton("No,Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						End();
					}
				}).setPositiveButton("Ok Sure", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Uri uri = Uri.parse("market://details?id="
								+ getPackageName());
						Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(marketIntent);
					}
				}).show();
	}

	@Override
	public void onShowSpotAd() {

	}

	@Override
	public void onShowSplashAd(int levelNum) {
		System.out.println("hel:onShowSplashAd..."+levelNum);
		// The level travels in arg1 and is read back in handleMessage as the argument to
		// showSplashAd.
		Message msg=new Message();
		msg.what = 1638;
		msg.arg1 = levelNum;
		handler.sendMessage(msg);
	}
	
	@Override
	public void gogoGoogleRank() {
		System.out.println("hel:gogoGoogleRank...");
		handler.sendEmptyMessage(1911);
	}
	@Override
	public void gotoAchieve() {
		System.out.println("hel:gotoAchieve...");
		handler.sendEmptyMessage(2184);
	}
	@Override
	public void submitPPE(int score,int pass) {
		System.out.println("hel:submitPPE..."+pass);
		// Only pass is put in the message, as arg1; score is not passed on to PPEManage.ppe.
		Message msg=new Message();
		msg.what = 2457;
		msg.arg1 = pass;
		handler.sendMessage(msg);
	}
	@Override
	public void unlockAchievementByPlayCount() {
		System.out.println("hel:unlockAchievementByPlayCount...");
		handler.sendEmptyMessage(4096);
	}
	@Override
	public void unlockAchievementByLevel(int level) {
		System.out.println("hel:unlockAchievementByLevel..."+level);
		Message msg=new Message();
		msg.what = 4097;
		msg.arg1 = level;
		handler.sendMessage(msg);
	}
	@Override
	public void onSubmitScore(int score) {
		System.out.println("hel:submitScore..."+score);
		// Posts three messages to the same handler, so they run in this order: the level
		// achievements (with score used as the level), then all NTRP achievements, then the score
		// submission.
		unlockAchievementByLevel(score);
		unlockAchievementByPlayCount();
		Message msg = new Message();
		msg.what = 4098;
		msg.arg1 = score;
		handler.sendMessage(msg);
	}

	@Override
	public boolean isHideRemoveBtn() {
		// isHideAd is a superclass field; any positive value makes the game hide its remove
		// button.
		return isHideAd>0;
	}

	@Override
	public void hideRemoveBtn() {
		// Called directly rather than through handler, so it runs on the caller's thread.
		tennisGame.hideRemoveBtn();
	}

	@Override
	public void dismissFull() {
		

	}

	@Override
	public void exitFull() {
		// Clears the stored flag before finishing, the same reset the Home press handler does.
		System.out.println("hel:admoChapinIsRunning set 0");
			RuiyouPre.getInstance(this).saveInt("admoChapinIsRunning", 0);  
	  
		finish();

	}

	@Override
	public void removeads() {
		super.removeads();

	}
}
