/*
 * Registers a receiver for the close-system-dialogs broadcast on startWatch and unregisters it on
 * stopWatch. The receiver field doubles as the started flag, so a repeated start or stop does
 * nothing. The listener is read on each broadcast, so it may be set or changed before or after
 * starting.
 */
package com.google.example.games.basegameutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells of the home key (reason "homekey") and the recent-apps key (reason "recentapps") while
 * started, through ACTION_CLOSE_SYSTEM_DIALOGS.
 */
public class HomeWatcher {
	private Context mContext;
	private OnHomePressedListener mListener;
	private BroadcastReceiver mReceiver;

	public interface OnHomePressedListener {
		void onHomePressed();

		void onHomeLongPressed();
	}

	public HomeWatcher(Context context) {
		mContext = context;
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		mListener = listener;
	}

	public void startWatch() {
		if (mReceiver != null) {
			return;
		}
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String reason = intent.getStringExtra("reason");
				// Broadcasts with any other reason, or with no listener set, are ignored.
				if (mListener == null) {
					return;
				}
				if ("homekey".equals(reason)) {
					mListener.onHomePressed();
				} else if ("recentapps".equals(reason)) {
					mListener.onHomeLongPressed();
				}
			}
		};
		mContext.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	public void stopWatch() {
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}
}
