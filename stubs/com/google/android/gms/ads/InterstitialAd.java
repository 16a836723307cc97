// Stand-in for AdMob's InterstitialAd (Google Play services are not served here): no ad network;
// loading succeeds at once and the ad shown is a plain dialog that names its ad unit.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (adListener != null)
			adListener.onAdLoaded();
	}

	public void show() {
		if (loaded)
			new AlertDialog.Builder(context).setMessage("AdMob interstitial " + adUnitId).show();
		loaded = false;
	}
}
