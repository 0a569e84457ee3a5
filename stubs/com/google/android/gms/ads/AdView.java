/*
 * Stand-in for the ad SDK's banner view, which no registry serves: it holds the banner's place
 * and shows a plain label. It loads nothing and reaches no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
		setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	/**
	 * Only sets a label; the ad SDK's loadAd takes an AdRequest and fetches an ad.
	 */
	public void loadAd() {
		setText("Ad");
	}
}
