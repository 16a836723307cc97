// Stand-in for Tapjoy's TapjoyConnect (the SDK is not served here). Each connection keeps the
// user's points ledger in memory; its offer wall holds no offers, so showOffers opens and closes
// it at once.
package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TapjoyConnect {
	private static TapjoyConnect instance;
	private int points;
	/** The action ids reported through actionComplete. */
	public final List<String> completedActions = new ArrayList<String>();
	private TapjoyViewNotifier viewNotifier;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, Object> flags, TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect();
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
	}

	public void actionComplete(String actionId) {
		completedActions.add(actionId);
	}

	public void showOffers(TapjoyOffersNotifier notifier) {
		notifier.getOffersResponse();
		if (viewNotifier != null) {
			viewNotifier.viewWillOpen(0);
			viewNotifier.viewDidOpen(0);
			viewNotifier.viewWillClose(0);
			viewNotifier.viewDidClose(0);
		}
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints("gold", points);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > points) {
			notifier.getSpendPointsResponseFailed("not enough points");
		} else {
			points -= amount;
			notifier.getSpendPointsResponse("gold", points);
		}
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
		points += amount;
		notifier.getAwardPointsResponse("gold", points);
	}

	public void appResume() {
	}

	public void appPause() {
	}
}
