package com.dalnobex.ad.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import com.dalnobex.ad.model.PushModel;
import com.dalnobex.ad.util.Const;
import com.dalnobex.ad.util.ManagetUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads entries' APKs from the ad server, one at a time, off the UI thread, and then asks to
 * install them. AdListActivity starts it.
 */
public class DownloadService extends Service {
	/** The downloads running, by list position. */
	public static Map<Integer, PushModel> download = new ConcurrentHashMap<Integer, PushModel>();
	private static Context context;
	private static Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		handler = new Handler();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Downloads the entry's server APK to DOWNLOAD_PATH/package.apk, then installs it.
	 */
	public static void downNewFile(final int position, final PushModel model) {
		download.put(position, model);
		new Thread() {
			public void run() {
				final String fileName = model.getWallpaperPackageName() + ".apk";
				try (InputStream in = new URL(model.getWallpaperServerDownloadURL()).openStream()) {
					new File(Const.DOWNLOAD_PATH).mkdirs();
					Files.copy(in, new File(Const.DOWNLOAD_PATH, fileName).toPath(),
							StandardCopyOption.REPLACE_EXISTING);
					handler.post(new Runnable() {
						public void run() {
							ManagetUtil.installedAPK(context, fileName);
						}
					});
				} catch (Exception e) {
					System.out.println("hel:download failed " + e);
				} finally {
					download.remove(position);
				}
			}
		}.start();
	}

	/**
	 * Opens the entry's store link.
	 */
	public static void downGooglePlayFile(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
