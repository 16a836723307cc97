package com.dalnobex.ad.util;

import android.os.Environment;

/**
 * Settings of the ad package.
 */
public class Const {
	/** Without the Play Store, entries are downloaded from the ad server. */
	public static boolean isDownOnServer = true;
	public static String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + "/download/";
	/** Base URL of the ad server, on this machine unless the property adserver.url says otherwise. */
	public static String SERVER_URL = System.getProperty("adserver.url", "http://localhost:8080");
}
