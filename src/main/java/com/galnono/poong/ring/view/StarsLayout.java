/*
 * Builds a row of star images for GameActivity: init adds numStar square ImageViews, and action
 * plays anim_notice on the whole row. In a TutorialActivity the game view is disabled while the
 * animation plays and a result dialog opens when it ends. Otherwise the row removes itself from
 * the game view once the animation ends.
 */
package com.galnono.poong.ring.view;

import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnono.poong.ring.GameActivity;
import com.galnono.poong.ring.R;
import com.galnono.poong.ring.TutorialActivity;
import com.galnono.poong.ring.util.Constants;
import com.galnono.poong.ring.util.Utils;

public class StarsLayout extends LinearLayout {

	private int numStar = 0;

	private GameActivity gameActivity;

	/**
	 * Only this constructor sets numStar. The AttributeSet constructor leaves it at 0, so init
	 * adds no stars.
	 */
	public StarsLayout(GameActivity activity, int numStar) {
		super(activity);
		this.gameActivity = activity;
		this.numStar = numStar;

		init();
	}

	public StarsLayout(GameActivity activity, AttributeSet attrs) {
		super(activity, attrs);
		this.gameActivity = activity;

		init();
	}

	private void init() {

		for (int i = 0; i < numStar; i++) {

			ImageView img = new ImageView(getContext());
			// Each star is a fixed STAR_WIDTH dp square, converted to pixels for the current
			// screen.
			img.setLayoutParams(new LayoutParams((int) Utils.convertDpToPixel(
					Constants.STAR_WIDTH, getContext()), (int) Utils
					.convertDpToPixel(Constants.STAR_WIDTH, getContext())));
			img.setBackgroundResource(R.drawable.star);

			addView(img);
		}
	}

	public void action() {

		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.anim_notice);
		startAnimation(animation);

		// getAnimation() returns the animation that startAnimation was just given, so the listener
		// is attached to this run.
		getAnimation().setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				if (gameActivity instanceof TutorialActivity) {
					gameActivity.game.setEnabled(false);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if (gameActivity instanceof TutorialActivity) {
					((TutorialActivity) gameActivity).showDialogForResult();
				} else {

					// Only the non-tutorial path removes the row; in the tutorial the row stays,
					// and nothing here re-enables the game view.
					gameActivity.game.removeView(StarsLayout.this);
				}

			}
		});
	}
}
