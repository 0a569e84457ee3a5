/*
 * Shows the about screen, and its quit button returns home through BaseActivity.homeApp().
 */
package com.galnono.poong.ring;

import android.os.Bundle;
import android.view.View;

import com.galnono.poong.ring.base.BaseActivity;

public class AboutActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_game);

		getImageButton(R.id.about_game_footer_ibn_quit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						homeApp();
					}
				});
	}
}
