/*
 * Shows the game-over screen by putting one FragmentGameOver over the whole content area; when the
 * activity is re-created, the fragment manager restores that fragment instead.
 */
package com.galnono.poong.ring;

import android.os.Bundle;

import com.galnono.poong.ring.base.BaseActivity;
import com.galnono.poong.ring.social.FragmentGameOver;

public class GameOverActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fragment retains itself, so it is added only on the first creation.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new FragmentGameOver()).commit();
		}
	}
}
