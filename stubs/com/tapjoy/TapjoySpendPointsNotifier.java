// Stand-in for Tapjoy's SDK interface of the same name (the SDK is not served here).
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);
	void getSpendPointsResponseFailed(String error);
}
