/*
 * Drives MainActivity through Robolectric against the ad server from AdServerTest. The tests check
 * the banner, the interstitials, the push list, the exit window, the offline dialog, the price and
 * purchase of ad removal, offer-wall gold with its reward screen, PPE reporting, Play Games
 * requests, rating, and the back and home keys. Online parameters are set by writing preferences
 * directly, and values kept in RuiyouPre, such as "isHideAd", "gold" and "admoChapinIsRunning",
 * carry over between starts within one test.
 */
package com.privelia.princetennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalnobex.ad.util.RuiyouPre;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.PPEManage;
import com.google.example.games.basegameutils.RemoveRequest;
import com.google.example.games.basegameutils.TaskFinishedActivity;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AdServerTest {
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static void setOnline(String key, String value) {
		// Writes straight into the preferences that online parameters are read from, so
		// AdViewInit.isShowSplash and the price lookup see the value without a server. commit()
		// makes it visible to the next read.
		app().getSharedPreferences("umeng_online_config", 0).edit().putString(key, value).commit();
	}

	private static AdView banner(MainActivity activity) {
		// AdViewInit.AdMobSet adds the banner as a child of this layout, so null means no banner
		// was created. The offline start and the start after recorded removal expect that.
		ViewGroup main = activity.findViewById(R.id.mainLay);
		for (int i = 0; i < main.getChildCount(); i++)
			if (main.getChildAt(i) instanceof AdView)
				return (AdView) main.getChildAt(i);
		return null;
	}

	/** Points that the user earns on Tapjoy's side: the ledger grows, the stored "gold" does not. */
	private static void earnOnTheOfferWall(int points) {
		// Only the total on the offer-wall side grows; the notifier ignores the response.
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(points, new TapjoyAwardPointsNotifier() {
			public void getAwardPointsResponse(String currencyName, int pointTotal) {
			}

			public void getAwardPointsResponseFailed(String error) {
			}
		});
	}

	private static String nextStarted() {
		// Each call takes the next started intent off the queue and formats it as "action data".
		// Data that is absent prints as "null".
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getAction() + " " + intent.getDataString();
	}

	@Test
	public void startsOnlineWithGameViewBannerInterstitialOffersPushListAndExitWindow() throws Exception {
		TapjoyConnect before = TapjoyConnect.getTapjoyConnectInstance();
		MainActivity activity = start();
		// A new connection instance after start shows that the online start connected.
		assertNotSame("Tapjoy connects", before, TapjoyConnect.getTapjoyConnectInstance());
		assertTrue(((ViewGroup) activity.findViewById(R.id.gameviewLay)).getChildAt(0) instanceof GLSurfaceView);
		assertEquals(View.VISIBLE, banner(activity).getVisibility());
		activity.onHideAd();
		idle();
		assertEquals(View.GONE, banner(activity).getVisibility());
		activity.onShowAd();
		idle();
		assertEquals(View.VISIBLE, banner(activity).getVisibility());
		assertTrue(latestDialogText().contains("AdMob interstitial"));
		// Three entries, from the push list that RuiyouSDK.onStart fetched from the server data
		// and cached.
		assertEquals(3, RuiyouPre.getInstance(activity).getPushModelList().size());
		activity.onBack();
		idle();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		int dialogs = ShadowDialog.getShownDialogs().size();
		start();
		// The second start runs in the same test, so the flag stored by the first start is still
		// set.
		assertEquals("the interstitial shows once while admoChapinIsRunning is 1", dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void startsOfflineWithTheNoNetworkDialogOnly() throws Exception {
		java.lang.reflect.Field preferences = com.dalnobex.ad.edndialog.EndialogNoDrawerActivity.class.getDeclaredField("preferences");
		preferences.setAccessible(true);
		// The field is private and static, so reflection is needed to clear it.
		preferences.set(null, null); // as in a new process
		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, the start is expected to skip the offer-wall connection and the
		// banner and show only the no-network dialog.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		TapjoyConnect before = TapjoyConnect.getTapjoyConnectInstance();
		MainActivity activity = start();
		assertSame(before, TapjoyConnect.getTapjoyConnectInstance());
		assertNull(banner(activity));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(latestDialogText().contains("No network"));
		activity.removeads();
		idle();
		assertTrue(latestDialogText().contains("No network"));
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Back online, removeads reaches the price dialog. With no gold, its ok leads to "Not
		// enough gold".
		activity.removeads();
		idle();
		click(ShadowDialog.getLatestDialog(), "tv_ok");
		assertTrue("the network came back", latestDialogText().contains("Not enough gold"));
	}

	@Test
	public void splashInterstitialFollowsTheOnlineCountAndStopsOnceAdsAreRemoved() throws Exception {
		setOnline("splash", "2");
		MainActivity activity = start();
		int dialogs = ShadowDialog.getShownDialogs().size();
		// With splash 2, level 3 gives 3 % 2 = 1, so no dialog. Level 4 gives 4 % 2 = 0, so one
		// interstitial shows.
		activity.onShowSplashAd(3);
		idle();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		activity.onShowSplashAd(4);
		idle();
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(latestDialogText().contains("MobileCore interstitial"));
		// With isHideAd 1, a fresh start shows no splash interstitial, even at level 4.
		RuiyouPre.getInstance(app()).saveInt("isHideAd", 1);
		activity = start();
		dialogs = ShadowDialog.getShownDialogs().size();
		activity.onShowSplashAd(4);
		idle();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void removingAdsWithEnoughGoldRecordsItSpendsThePriceAndKeepsAdsOff() throws Exception {
		setOnline("remove_ad", "150");
		MainActivity activity = start();
		// 250 gold against a price of 150 is enough, and 250 − 150 leaves the 100 checked below.
		PPEManage.awardPoints(app(), 250);
		activity.onHideAd();
		activity.removeads();
		idle();
		assertTrue(latestDialogText().contains("|150|"));
		click(ShadowDialog.getLatestDialog(), "tv_ok");
		// The removal is recorded on a background thread, so it is awaited before the server
		// record is read.
		awaitBackground();
		assertTrue(latestDialogText().contains("Ads removed"));
		assertEquals(View.GONE, banner(activity).getVisibility());
		activity.onShowAd();
		idle();
		assertEquals(View.GONE, banner(activity).getVisibility());
		assertTrue(activity.isHideRemoveBtn());
		assertEquals(100, RuiyouPre.getInstance(app()).getInt("gold", 0));
		// A null device id is recorded under "", so this reads the record that the purchase made.
		assertEquals("1", RemoveRequest.getInstance(app()).getResult(null, "com.privelia.princetennis"));

		// Clears the local flag only; the next start still hides ads because the server holds the
		// record.
		RuiyouPre.getInstance(app()).saveInt("isHideAd", 0);
		MainActivity next = start();
		assertNull("the ad server's record keeps ads off", banner(next));
		assertTrue(next.isHideRemoveBtn());
	}

	@Test
	public void tooLittleGoldOffersTheOfferWallAndThePriceFollowsTheOnlineValue() throws Exception {
		MainActivity activity = start();
		activity.removeads();
		idle();
		// With "remove_ad" unset, the price is 200.
		assertTrue(latestDialogText().contains("|200|"));
		// Each row is an online value and the expected price. "" gives 200 at first, "120" gives
		// 120, "" afterwards keeps 120, and the non-number "lots" gives 200.
		for (String[] price : new String[][] { { "", "200" }, { "120", "120" }, { "", "120" }, { "lots", "200" } }) {
			setOnline("remove_ad", price[0]);
			activity.setAdmoRemovead();
			activity.removeads();
			idle();
			assertTrue(price[0], latestDialogText().contains("|" + price[1] + "|"));
		}
		click(ShadowDialog.getLatestDialog(), "tv_ok");
		assertTrue(latestDialogText().contains("Not enough gold"));
		earnOnTheOfferWall(40);
		click(ShadowDialog.getLatestDialog(), "tv_ok");
		// Stored gold is 0, so the reward is the full 40 earned.
		assertEquals(40, TaskFinishedActivity.gold);
		// 40 gold buys nothing, so the banner and the remove button stay.
		assertFalse(banner(activity) == null || activity.isHideRemoveBtn());
	}

	@Test
	public void earnedGoldIsTheNewPointsAndShowsOnTheRewardScreen() throws Exception {
		start();
		RuiyouPre.getInstance(app()).saveInt("gold", 30);
		earnOnTheOfferWall(50);
		PPEManage.showOffer();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TaskFinishedActivity.class.getName(), intent.getComponent().getClassName());
		// The reward is the offer-wall total minus the stored gold: 50 − 30 = 20.
		assertEquals(20, TaskFinishedActivity.gold);
		TaskFinishedActivity reward = Robolectric.buildActivity(TaskFinishedActivity.class, intent).setup().get();
		assertTrue(text(reward.getWindow().getDecorView()).contains("+20"));
		reward.findViewById(R.id.tv_ok).performClick();
		assertTrue(reward.isFinishing());
		// Stored gold now matches the total, so there is no difference and no reward screen
		// starts.
		PPEManage.showOffer();
		assertNull("no new points, no reward screen", nextStarted());
	}

	@Test
	public void ppeIsReportedOnlyWhenTheOnlineParametersSaySo() throws Exception {
		MainActivity activity = start();
		java.util.List<String> actions = TapjoyConnect.getTapjoyConnectInstance().completedActions;
		setOnline("model", "pass");
		setOnline("pass", "3");
		activity.submitPPE(0, 3);
		idle();
		// Pass 3 matches "pass", but nothing is reported until "ppe" is "true".
		assertEquals("ppe is not yet \"true\"", 0, actions.size());
		setOnline("ppe", "true");
		activity.submitPPE(0, 2);
		idle();
		// Pass 2 does not match the online pass of 3, so nothing is reported.
		assertEquals(0, actions.size());
		activity.submitPPE(0, 3);
		idle();
		assertEquals(1, actions.size());
		setOnline("model", "score");
		setOnline("score", "5");
		activity.submitPPE(9, 9);
		idle();
		// In "score" mode, a score of 9 against 5 adds no action.
		assertEquals("the score is not forwarded", 1, actions.size());
	}

	@Test
	public void playGamesSignsInFirstThenOpensAchievementsLeaderboardAndRecordsTheScore() throws Exception {
		MainActivity activity = start();
		activity.gotoAchieve();
		idle();
		// Without a Google account, sign-in fails with this toast.
		assertEquals("Can not connected service", ShadowToast.getTextOfLatestToast());
		shadowOf(AccountManager.get(app())).addAccount(new Account("player@example.com", "com.google"));
		activity.gotoAchieve();
		idle();
		// Once an account exists, each request signs in first and then opens its screen.
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS null", nextStarted());
		activity.gogoGoogleRank();
		idle();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES null", nextStarted());
		activity.onConnected(null);
		// Another onConnected must not replay requests that were already served.
		assertNull("a later sign-in runs no earlier request again", nextStarted());
		activity.onSubmitScore(12);
		idle();
		// The score is recorded as the best on the highest-level leaderboard, and only the
		// achievements asserted below unlock.
		assertEquals(Long.valueOf(12), Games.Leaderboards.best.get(activity.getString(R.string.leaderboard_the_highest_level)));
		assertTrue(Games.Achievements.unlocked.contains(activity.getString(R.string.achievement_w_championships)));
		assertFalse(Games.Achievements.unlocked.contains(activity.getString(R.string.achievement_french_open)));
		assertTrue(Games.Achievements.unlocked.contains(activity.getString(R.string.achievement_ntrp_7_0)));
	}

	@Test
	public void rateShowsTheReviewDialogAndOkOpensTheStorePage() throws Exception {
		MainActivity activity = start();
		activity.onRank();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(latestDialogText().contains("5 stars"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The positive button opens the app's store page for its own package.
		assertEquals("android.intent.action.VIEW market://details?id=com.privelia.princetennis", nextStarted());
	}

	@Test
	public void backShowsTheExitWindowAndHomeResetsTheInterstitialFlagWhileResumed() throws Exception {
		// The controller is kept so the test can pause and resume the activity.
		org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		RuiyouPre pre = RuiyouPre.getInstance(app());
		activity.onBackPressed();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		window.getContentView().findViewById(R.id.exit_back).performClick();
		// exit_back closes the window without finishing the activity.
		assertFalse(window.isShowing() || activity.isFinishing());

		// The home key arrives as the close-system-dialogs broadcast with reason "homekey".
		Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
		controller.pause();
		app().sendBroadcast(home);
		idle();
		// Start left the flag at 1, and while paused the broadcast is not handled.
		assertEquals("not watched while paused", 1, pre.getInt("admoChapinIsRunning", 0));
		controller.resume();
		app().sendBroadcast(home);
		idle();
		// Once resumed, the home broadcast resets the flag to 0.
		assertEquals(0, pre.getInt("admoChapinIsRunning", 1));

		pre.saveInt("admoChapinIsRunning", 1);
		activity.onBackPressed();
		window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// exit_ok finishes the activity and also resets the flag that was set to 1 just before.
		window.getContentView().findViewById(R.id.exit_ok).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(0, pre.getInt("admoChapinIsRunning", 1));
	}
}
