// Stand-in for Tapjoy's SDK interface of the same name (the SDK is not served here).
package com.tapjoy;

public interface TapjoyOffersNotifier {
	void getOffersResponse();
	void getOffersResponseFailed(String error);
}
