// Stand-in for Tapjoy's SDK interface of the same name (the SDK is not served here).
package com.tapjoy;

public interface TapjoyAwardPointsNotifier {
	void getAwardPointsResponse(String currencyName, int pointTotal);
	void getAwardPointsResponseFailed(String error);
}
