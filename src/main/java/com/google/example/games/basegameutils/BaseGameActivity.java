/*
 * Builds a GoogleApiClient in onCreate with this activity as both connection listener and failure
 * listener, so the client exists only after this class's onCreate has run. Connecting is left to
 * beginUserInitiatedSignIn. Success ends in onConnected and failure in onConnectionFailed, and
 * each forwards to one of the subclass's two abstract hooks.
 */
package com.google.example.games.basegameutils;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A libgdx activity that signs in to Play Games through GoogleApiClient when asked, and then calls
 * onSignInSucceeded or onSignInFailed.
 */
public abstract class BaseGameActivity extends AndroidApplication implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private GoogleApiClient mApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApiClient = new GoogleApiClient.Builder(this, this, this).build();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	/**
	 * A suspended connection calls neither hook.
	 */
	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		System.out.println("hel:sign-in failed " + result.getErrorCode());
		onSignInFailed();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
