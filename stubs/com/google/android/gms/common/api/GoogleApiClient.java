// Stand-in for Google Play services' GoogleApiClient (not served here): no sign-in service. Signing
// in succeeds when the device holds a Google account (AccountManager, type "com.google") and fails
// with SIGN_IN_REQUIRED when it holds none.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	private final Context context;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private boolean connected;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private GoogleApiClient(Builder builder) {
		context = builder.context;
		callbacks = builder.callbacks;
		failedListener = builder.failedListener;
	}

	public void connect() {
		connected = AccountManager.get(context).getAccountsByType("com.google").length > 0;
		if (connected)
			callbacks.onConnected(null);
		else
			failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
	}

	public boolean isConnected() {
		return connected;
	}

	public static class Builder {
		private final Context context;
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;

		public Builder(Context context, ConnectionCallbacks callbacks,
				OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
