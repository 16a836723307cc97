package com.privelia.princetennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalnobex.ad.edndialog.AdListActivity;
import com.dalnobex.ad.edndialog.FloatView;
import com.dalnobex.ad.edndialog.RuiyouSDK;
import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.service.DownloadService;
import com.dalnobex.ad.util.Const;
import com.dalnobex.ad.util.RuiyouPre;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreGamesTest extends AdServerTest {
	private static RuiyouPre pre() {
		return RuiyouPre.getInstance(RuntimeEnvironment.getApplication());
	}

	private static void fetch() throws InterruptedException {
		RuiyouSDK.getRuiyouSDK(RuntimeEnvironment.getApplication()).onStart();
		awaitBackground();
	}

	private static String nextStarted() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getDataString() + " " + intent.getType();
	}

	/** The loading placeholder is 40 pixels wide, the entries' icons 48. */
	private static boolean loading(android.graphics.drawable.Drawable drawable) {
		return drawable.getIntrinsicWidth() == 40;
	}

	/** Runs a view animation to its end, as frames would. */
	private static void finish(View view) {
		Animation animation = view.getAnimation();
		animation.getTransformation(0, new Transformation());
		animation.getTransformation(10000, new Transformation());
	}

	@Test
	public void thePushListIsFetchedAndCachedAndKeptWhileTheServerIsDown() throws Exception {
		fetch();
		assertEquals("Snow Slalom", pre().getPushModelList().get(1).getWallpaperName());
		assertTrue(pre().getPushModelList().get(2).getWallpaperServerDownloadURL().startsWith(server.url()));
		server.stop();
		fetch();
		assertEquals(3, pre().getPushModelList().size());
	}

	@Test
	public void sortMovesTopEntriesForward() throws Exception {
		List<PushModel> list = new ArrayList<PushModel>();
		for (String entry : new String[] { "a", "b", "T1", "c", "T2" })
			list.add(new PushModel(new JSONObject().put("name", entry).put("top", entry.startsWith("T"))));
		List<String> names = new ArrayList<String>();
		for (PushModel model : new AdListActivity().sort(list))
			names.add(model.getWallpaperName());
		assertEquals(Arrays.asList("T2", "T1", "a", "b", "c"), names);
		assertEquals(0, new AdListActivity().sort(new ArrayList<PushModel>()).size());
	}

	@Test
	public void theListShowsTheCachedEntriesTopFirstAndFinishesWhenEmpty() throws Exception {
		assertTrue(Robolectric.buildActivity(AdListActivity.class).setup().get().isFinishing());
		fetch();
		AdListActivity activity = Robolectric.buildActivity(AdListActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.wallpaperlistview);
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(text(list).startsWith("Table Hockey|Harbor Golf|Snow Slalom|"));
		ImageView icon = list.getChildAt(0).findViewById(R.id.icon);
		awaitBackground();
		assertFalse(loading(icon.getDrawable()));
	}

	@Test
	public void aTappedRowOpensTheStoreOrDownloadsAndInstallsTheApk() throws Exception {
		fetch();
		ListView list = Robolectric.buildActivity(AdListActivity.class).setup().get().findViewById(R.id.wallpaperlistview);
		Robolectric.setupService(DownloadService.class);
		list.performItemClick(list.getChildAt(0), 0, 0);
		awaitBackground();
		File apk = new File(Const.DOWNLOAD_PATH, "com.example.tablehockey.apk");
		assertTrue(apk.isFile());
		assertEquals("file://" + apk.getPath() + " application/vnd.android.package-archive", nextStarted());

		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(latestDialogText().contains("has been downloaded"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wallpaperMarket_sdNoExsist), ShadowToast.getTextOfLatestToast());

		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("market://details?id=com.example.harborgolf null", nextStarted());
	}

	@Test
	public void theFloatViewShowsTheSavedEntryOpensItsStorePageAndMovesOn() throws Exception {
		fetch();
		pre().saveFloatPositon(2);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FloatView view = new FloatView(activity, null);
		finish(view);
		assertEquals(0, pre().getFloatPosition());
		assertTrue(loading(view.image.getBackground()));
		awaitBackground();
		assertFalse(loading(view.image.getBackground()));
		view.image.performClick();
		assertEquals("market://details?id=com.example.tablehockey null", nextStarted());
		view.findViewById(R.id.closelayout).performClick();
		finish(view);
		assertEquals(View.GONE, view.image.getVisibility());
	}

	@Test
	public void theExitWindowShowsACachedEntryAndOpensItsStorePage() throws Exception {
		fetch();
		start().onBackPressed();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(text(window.getContentView()).contains("Harbor Golf"));
		window.getContentView().findViewById(R.id.exit_ad).performClick();
		assertEquals("market://details?id=com.example.harborgolf null", nextStarted());
	}
}
