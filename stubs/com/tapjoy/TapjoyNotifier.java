// Stand-in for Tapjoy's SDK interface of the same name (the SDK is not served here).
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);
	void getUpdatePointsFailed(String error);
}
