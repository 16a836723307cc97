// Stand-in for Tapjoy's SDK interface of the same name (the SDK is not served here).
package com.tapjoy;

public interface TapjoyViewNotifier {
	void viewWillOpen(int viewType);
	void viewDidOpen(int viewType);
	void viewWillClose(int viewType);
	void viewDidClose(int viewType);
}
