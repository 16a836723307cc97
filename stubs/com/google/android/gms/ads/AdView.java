// Stand-in for AdMob's banner AdView (Google Play services are not served here): no ad network;
// a loaded banner is a plain bar that names its ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		setText("AdMob banner " + adUnitId);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}

	public void destroy() {
		setText("");
	}
}
