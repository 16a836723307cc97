// Stand-in for AdMob's AdListener (Google Play services are not served here).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
