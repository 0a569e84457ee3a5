/*
 * Stand-in for a network of the social sign-in library, which no registry serves. Signing in and
 * posting finish on this device, with no network: each answer is posted to the main thread, and a
 * post hands the posted text back to the caller's listener.
 */
package com.androidsocialnetworks.lib;

import android.os.Handler;
import android.os.Looper;

public class SocialNetwork {

	public interface OnRequestListener {
		void onSuccess(int socialNetworkID, String result);

		void onError(int socialNetworkID, String error);
	}

	private final int id;
	private boolean connected = false;
	private final Handler handler = new Handler(Looper.getMainLooper());

	SocialNetwork(int id) {
		this.id = id;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Sign-in always succeeds here, on the next main-thread turn, with no sign-in screen; the
	 * library's networks take the user through the network's own sign-in.
	 */
	public void requestLogin(final OnRequestListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				connected = true;
				listener.onSuccess(id, null);
			}
		});
	}

	public void requestPostMessage(final String message, final OnRequestListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (connected) {
					listener.onSuccess(id, message);
				} else {
					listener.onError(id, "Not signed in");
				}
			}
		});
	}

	/**
	 * Drops the answers not yet delivered.
	 */
	public void cancelAll() {
		handler.removeCallbacksAndMessages(null);
	}
}
