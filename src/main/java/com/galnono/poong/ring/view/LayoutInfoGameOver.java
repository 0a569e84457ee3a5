/*
 * Shows a game-over panel. A layout holding a large and a small RelativeLayout is inflated and
 * added as this view's child, and its score and star TextViews are exposed for callers to fill.
 * After inflation and after each size change, a one-shot layout listener sizes the large circle to
 * 87.5% of the panel width at the bottom-right, and sizes the small circle in the top-left from a
 * formula on the panel's width and height.
 */
package com.galnono.poong.ring.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnono.poong.ring.R;

public class LayoutInfoGameOver extends FrameLayout {

	private View parentView;

	private RelativeLayout rltLarge;
	private RelativeLayout rltSmall;

	public TextView oneStar;
	public TextView twoStar;
	public TextView threeStar;
	public TextView scoreStar;
	public TextView maxScore;
	public TextView sumStar;

	public LayoutInfoGameOver(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		actionFinish();
	}

	private void init() {

		// The layout is inflated with no parent and added at the end of init, so it becomes this
		// view's child.
		parentView = inflate(getContext(),
				R.layout.layout_circle_game_over, null);
		rltLarge = (RelativeLayout) parentView
				.findViewById(R.id.layout_circle_game_over_large_rlt_large);
		rltSmall = (RelativeLayout) parentView
				.findViewById(R.id.layout_circle_game_over_small_rlt_small);

		oneStar = (TextView) rltLarge
				.findViewById(R.id.circle_game_over_tvw_star_one);
		twoStar = (TextView) rltLarge
				.findViewById(R.id.circle_game_over_tvw_star_two);
		threeStar = (TextView) rltLarge
				.findViewById(R.id.circle_game_over_tvw_star_three);
		sumStar = (TextView) rltLarge
				.findViewById(R.id.circle_game_over_tvw_star_sum);
		scoreStar = (TextView) rltLarge
				.findViewById(R.id.circle_game_over_tvw_score);
		maxScore = (TextView) rltSmall
				.findViewById(R.id.circle_game_over_tvw_max_score);

		addView(parentView);
	}

	public void actionFinish() {
		
		ViewTreeObserver vto = parentView.getViewTreeObserver();
		if (vto.isAlive()) {
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					// The listener removes itself first, because the setLayoutParams calls below
					// trigger another layout pass that would otherwise run it again.
					parentView.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
					int w = parentView.getMeasuredWidth();
					int h = parentView.getMeasuredHeight();
					// r_l equals 0.4375 * w; for example, w = 1000 gives a 437.5 px radius and an
					// 875 px square.
					double r_l = 8.75 * (w / 10.0) / 2;

					android.widget.FrameLayout.LayoutParams layoutParamsLarge = new LayoutParams(
							(int) (2 * r_l), (int) (2 * r_l));
					layoutParamsLarge.gravity = Gravity.RIGHT | Gravity.BOTTOM;
					rltLarge.setLayoutParams(layoutParamsLarge);
					rltLarge.requestLayout();

					double b = -(w + h - r_l);

					double r_s_1 = -b + Math.sqrt(w * 2 * h);
					double r_s_2 = -b - Math.sqrt(w * 2 * h);
					// The two values are (w + h - r_l) ± sqrt(2wh), and the smaller one plus 3 px
					// is used; for example, w = 1000, h = 1600 and r_l = 437.5 give 2162.5 -
					// 1788.9 + 3, about 376.6 px.
					double r_s = Math.min(r_s_1, r_s_2) + 3;

					// A negative result falls back to a 100 px radius.
					if (r_s < 0) {
						r_s = 100;
					}

					android.widget.FrameLayout.LayoutParams layoutParamsSmall = new LayoutParams(
							(int) (2 * r_s), (int) (2 * r_s));
					layoutParamsSmall.gravity = Gravity.LEFT | Gravity.TOP;
					rltSmall.setLayoutParams(layoutParamsSmall);
					rltSmall.requestLayout();
				}
			});
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		actionFinish();
	}

	public RelativeLayout getRltLarge() {
		return rltLarge;
	}

	public RelativeLayout getRltSmall() {
		return rltSmall;
	}

	public View getParentView() {
		return parentView;
	}
}
