package com.galnono.poong.ring.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.galnono.poong.ring.R;

public class RelativeCircleLayout extends RelativeLayout {

	public RelativeCircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typeArray = context.obtainStyledAttributes(attrs,
				R.styleable.CircleLayout);

		final GradientDrawable gradient = new GradientDrawable();
		// The indices follow the attribute order of R.styleable.CircleLayout: 2 gives the stroke
		// width, 0 the stroke colour and 1 the fill colour. Reordering that declaration changes
		// what each read returns.
		gradient.setStroke((int) typeArray.getDimension(2, 0),
				typeArray.getInt(0, 0));
		gradient.setColor(typeArray.getColor(1, 0));
		typeArray.recycle();
		gradient.setShape(GradientDrawable.OVAL);

		ViewTreeObserver vto = getViewTreeObserver();
		if (vto.isAlive()) {
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					// Runs once after the first layout to size the oval to the view. The
					// background below is set before this runs.
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
					gradient.setSize(getWidth(), getHeight());
				}
			});
		}
		
		this.setBackgroundDrawable(gradient);
	}
}
