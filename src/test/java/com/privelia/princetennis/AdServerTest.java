/*
 * Starts an AdServer on a free port before each test and stops it after, pointing Const's server
 * URL and download folder at it and at the app cache. The static helpers start MainActivity, wait
 * for the app's background threads, and read or click the views of the latest dialog.
 */
package com.privelia.princetennis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnobex.ad.util.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import adserver.AdServer;

/** Runs the app under Robolectric against the ad-server stand-in, started on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdServerTest {
	protected AdServer server;

	@Before
	public void startServer() throws Exception {
		server = new AdServer(0, new File("stubs/adserver/data"));
		// Const's fields are static and mutable, so every ad-package request made in the test goes
		// to this server, including those from RuiyouSDK.onStart, RemoveRequest and
		// AdViewInit.getRDate.
		Const.SERVER_URL = server.url();
		// Downloads from DownloadService land in the app's cache directory, not under external
		// storage.
		Const.DOWNLOAD_PATH = RuntimeEnvironment.getApplication().getCacheDir() + "/download/";
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		// Each test gets a new server from startServer.
		server.stop();
	}

	protected static MainActivity start() throws InterruptedException {
		// setup() runs the activity through create, start and resume, and the threads started
		// there are then awaited.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		awaitBackground();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app's own background threads, then runs what they posted to the UI thread. */
	protected static void awaitBackground() throws InterruptedException {
		// A joined thread may post work that starts another thread, as DownloadService's thread
		// posts the install. So each round joins the threads and then idles, and three rounds
		// finish chains that deep.
		for (int round = 0; round < 3; round++) {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				// new Thread() without a name gets a "Thread-N" name, as in RuiyouSDK,
				// DownloadService and RemoveRequest. The 10 s cap keeps a hung thread from
				// blocking the test forever.
				if (thread.getName().startsWith("Thread-") && thread != Thread.currentThread())
					thread.join(10000);
			}
			idle();
		}
	}

	/** All the text that the latest dialog shows. */
	protected static String latestDialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Gives "" when no dialog has shown, so a contains check simply fails.
		return dialog == null ? "" : text(dialog.getWindow().getDecorView());
	}

	protected static String text(View view) {
		// Depth-first, with each TextView's text followed by "|". A label "150" gives
		// "...|150|...", which the tests match exactly.
		StringBuilder result = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			result.append(text(((ViewGroup) view).getChildAt(i)));
		return result.toString();
	}

	protected static void click(Dialog dialog, String idName) {
		View root = dialog.getWindow().getDecorView();
		// Resolves the id by name from the app's resources, as MResource does, then idles so that
		// work posted by the click runs.
		root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName())).performClick();
		idle();
	}
}
