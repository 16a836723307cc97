// Stand-in for ironSource MobileCore (not served here): no ad network; the interstitial is a plain
// dialog in place of the ad, shown only after init.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;

public class MobileCore {
	public enum LOG_TYPE {
		DEBUG, PRODUCTION
	}

	public enum AD_UNITS {
		INTERSTITIAL, SLIDER
	}

	private static boolean initialized;

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
		initialized = true;
	}

	public static void showInterstitial(Activity activity, Object callback) {
		if (initialized)
			new AlertDialog.Builder(activity).setMessage("MobileCore interstitial").show();
	}
}
