/*
 * Static, stateless helpers for the ad package: the network and external-storage checks, a file
 * lookup, a three-button AlertDialog, the install intent for a downloaded APK and the display
 * density.
 */
package com.dalnobex.ad.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class ManagetUtil {
	/**
	 * 0 when there is no connected network, 1 when there is.
	 */
	public static int checkNetWorkInfo(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A network that exists but is not connected counts as 0.
		return (info != null && info.isConnected()) ? 1 : 0;
	}

	public static boolean SDExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean findFiles(String dir, String name) {
		// False both for a missing file and for a directory of that name.
		return new File(dir, name).isFile();
	}

	public static Dialog createNormalDialog(Context context, String title, String message,
			String negative, DialogInterface.OnClickListener negativeListener, String neutral,
			DialogInterface.OnClickListener neutralListener, String positive,
			DialogInterface.OnClickListener positiveListener) {
		// The dialog is only created, not shown, so the caller must call show.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setNegativeButton(negative, negativeListener)
				.setNeutralButton(neutral, neutralListener)
				.setPositiveButton(positive, positiveListener).create();
	}

	/**
	 * Asks the system to install DOWNLOAD_PATH/fileName.
	 */
	public static void installedAPK(Context context, String fileName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// This path must match where DownloadService.downNewFile writes, DOWNLOAD_PATH plus
		// package.apk; the MIME type makes the system offer to install it.
		intent.setDataAndType(Uri.fromFile(new File(Const.DOWNLOAD_PATH, fileName)),
				"application/vnd.android.package-archive");
		// NEW_TASK lets a non-activity context, such as the service's application context, start
		// the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The screen's density, the factor from dp to pixels.
	 */
	public static float getDisplayInfo(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
