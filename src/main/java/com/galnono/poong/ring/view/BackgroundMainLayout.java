/*
 * Inflates a background layout into itself. When its own XML inflation finishes, it adds
 * Utils.randInt(5, 8) ring views, each with a random faint white stroke, size and top-left offset.
 * They are added after the inflated children, so in the FrameLayout they draw above them.
 */
package com.galnono.poong.ring.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.galnono.poong.ring.R;
import com.galnono.poong.ring.util.Utils;

public class BackgroundMainLayout extends FrameLayout {

	public BackgroundMainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		int count = Utils.randInt(5, 8);
		DisplayMetrics displayMetric = getContext().getResources()
				.getDisplayMetrics();

		for (int i = 0; i < count; i++) {

			View view = new View(getContext());
			view.setBackgroundResource(R.drawable.background_circle);

			// mutate() gives this view its own drawable state, so setting the stroke here leaves
			// other views that use background_circle unchanged.
			GradientDrawable gradient = (GradientDrawable) view.getBackground().mutate();
			gradient.setStroke((int) Utils.convertDpToPixel(Utils.randInt(1, 3),
					getContext()),
					Color.argb(Utils.randInt(65, 85), 255, 255, 255));

			// Margins are multiples of 10 px; for example, a 1920 px tall screen gives randInt(5,
			// 187) * 10, which puts the top edge roughly between 50 and 1870 px.
			int margin = Utils.randInt(5, displayMetric.heightPixels / 10 - 5) * 10;
			// The diameter is 100 to 400 px in steps of 100 and is not scaled by density, so a
			// ring near the bottom or right edge can extend past it.
			int diameter = Utils.randInt(1, 4) * 100;
			FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
					diameter, diameter);
			layout.gravity = Gravity.LEFT | Gravity.TOP;
			layout.topMargin = margin;
			margin = Utils.randInt(5, displayMetric.widthPixels / 10 - 5) * 10;
			layout.leftMargin = margin;
			view.setLayoutParams(layout);
			addView(view);
		}
	}

	private void init() {

		inflate(getContext(), R.layout.background_main, this);
	}
}
