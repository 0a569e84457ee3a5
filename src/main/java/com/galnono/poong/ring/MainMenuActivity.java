/*
 * Shows the main menu with an ad in the footer. The play, help, about and quit buttons share one
 * listener that routes by view id, and a checkbox toggles the static GamePlayOne.isSoundOff flag.
 */
package com.galnono.poong.ring;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.galnono.poong.ring.base.BaseActivity;
import com.galnono.poong.ring.gameplay.GamePlayOne;

public class MainMenuActivity extends BaseActivity {
	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			actionClick(v.getId());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		init();
	}

	private void init() {
		FrameLayout framAd = (FrameLayout)findViewById(R.id.main_menu_flt_footer);
		framAd.addView(adView);
		loadAd();
		
		getImageButton(R.id.main_menu_ibn_play).setOnClickListener(onClick);
		getImageButton(R.id.main_menu_ibn_help).setOnClickListener(onClick);

		CheckBox checkBox = (CheckBox) findViewById(R.id.main_menu_ibn_sound);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// A checked box means sound is off.
				if (isChecked) {
					GamePlayOne.isSoundOff = true;
				} else {
					GamePlayOne.isSoundOff = false;
				}
			}
		});
		// The box is restored from the static flag. The listener is already attached, so
		// setChecked fires it and sets the same value again.
		if (GamePlayOne.isSoundOff) {
			checkBox.setChecked(true);
		}

		getImageButton(R.id.main_menu_ibn_about).setOnClickListener(onClick);
		getImageButton(R.id.main_menu_ibn_quit).setOnClickListener(onClick);
	}

	/**
	 * Ids not listed fall through and do nothing.
	 */
	private void actionClick(int id) {
		switch (id) {
		case R.id.main_menu_ibn_play:
			appPlay();
			break;
		case R.id.main_menu_ibn_help:
			startActivity(new Intent(this, TutorialActivity.class));
			break;
		case R.id.main_menu_ibn_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.main_menu_ibn_quit:
			appExit();
			break;
		}

	}
}
