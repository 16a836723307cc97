// Stand-in for Umeng analytics' MobclickAgent (the served Umeng SDK has no online parameters).
// It sends no analytics; the online parameters are the ones kept in the app's SharedPreferences
// "umeng_online_config", and a missing one reads as "", as Umeng gives it.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

public class MobclickAgent {
	private static UmengOnlineConfigureListener listener;

	private static SharedPreferences params(Context context) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void updateOnlineConfig(Context context) {
		if (listener != null) {
			listener.onDataReceived(new JSONObject(params(context).getAll()));
		}
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener configureListener) {
		listener = configureListener;
	}

	public static String getConfigParams(Context context, String key) {
		return params(context).getString(key, "");
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
