package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalnobex.ad.util.Const;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * AdMob banner and interstitial, the splash rule and the ad server's values.
 */
public class AdViewInit {
	/**
	 * Adds a banner at the bottom of the parent RelativeLayout and loads it.
	 */
	public static AdView AdMobSet(Activity activity, View parent, String id) {
		AdView adView = new AdView(activity);
		adView.setAdUnitId(id);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		((ViewGroup) parent).addView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}

	/**
	 * Loads an interstitial and shows it once loaded.
	 */
	public static void showAdmobChapin(Activity activity, String id) {
		final InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(id);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * True every "splash" levels, an online parameter that is 3 when unset or not a number; 0 or
	 * less shows none. Example: with 3, counts 3, 6 and 9 show it.
	 */
	public static boolean isShowSplash(Context context, int count) {
		int every = 3;
		try {
			every = Integer.parseInt(MobclickAgent.getConfigParams(context, "splash"));
		} catch (NumberFormatException e) {
		}
		return every > 0 && count % every == 0;
	}

	/**
	 * The ad server's int for this name, or 1 when it can't be read. It blocks: call it off the
	 * UI thread.
	 */
	public static int getRDate(String name) {
		try (InputStream in = new URL(Const.SERVER_URL + "/rdate?name=" + URLEncoder.encode(name, "UTF-8")).openStream()) {
			return Integer.parseInt(new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim());
		} catch (Exception e) {
			return 1;
		}
	}
}
