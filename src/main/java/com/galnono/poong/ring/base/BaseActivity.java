/*
 * Base for the game's screens: it makes an ad banner view in onCreate and offers moves between
 * screens, each of which finishes the current screen after starting the next.
 */
package com.galnono.poong.ring.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageButton;

import com.galnono.poong.ring.GameActivity;
import com.galnono.poong.ring.MainMenuActivity;
import com.google.android.gms.ads.AdView;

/**
 * Base of every screen: it makes the ad banner and offers the moves between screens.
 */
public class BaseActivity extends FragmentActivity {

	protected AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Not placed in any layout here; it is null until super.onCreate has run, so loadAd must
		// come after that call.
		adView = new AdView(this);
	}

	protected void loadAd() {
		adView.loadAd();
	}

	protected ImageButton getImageButton(int id) {
		return (ImageButton) findViewById(id);
	}

	public void appPlay() {
		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent);
		finish();
	}

	public void homeApp() {
		Intent intent = new Intent(this, MainMenuActivity.class);
		startActivity(intent);
		finish();
	}

	public void appExit() {
		// Closes this activity and all those below it in the same task.
		finishAffinity();
	}
}
