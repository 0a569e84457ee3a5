/*
 * Stand-in for the Facebook library, which no registry serves. Publishing finishes on this device,
 * with no network: the answer is posted to the main thread and hands the posted text back.
 */
package com.sromku.simple.fb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class SimpleFacebook {

	public interface OnPublishListener {
		void onComplete(String postText);
	}

	private static SimpleFacebook instance = null;

	/**
	 * The activity is ignored here, while the library keeps it for later calls.
	 */
	public static SimpleFacebook getInstance(Activity activity) {
		if (instance == null) {
			instance = new SimpleFacebook();
		}
		return instance;
	}

	public void publish(final String message, final OnPublishListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(message);
			}
		});
	}
}
