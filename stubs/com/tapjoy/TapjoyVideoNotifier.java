// Stand-in for Tapjoy's SDK interface of the same name (the SDK is not served here).
package com.tapjoy;

public interface TapjoyVideoNotifier {
	void videoStart();
	void videoError(int statusCode);
	void videoComplete();
}
