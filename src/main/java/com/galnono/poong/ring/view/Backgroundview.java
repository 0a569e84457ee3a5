/*
 * Paints a solid yellow backdrop with five to eight faint white outline circles. Each circle's
 * colour, stroke, radius and centre are picked once in the constructor, so every onDraw repaints
 * the same picture for the life of the view.
 */
package com.galnono.poong.ring.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class Backgroundview extends View {
	
	/**
	 * One ring: its own Paint plus a centre and a radius in pixels, drawn exactly as stored.
	 */
	class Circle {

		Paint paint;

		float X;
		float Y;
		float radius;

		public void draw(Canvas canvas) {

			canvas.drawCircle(X, Y, radius, paint);
		}
	}

	private ArrayList<Circle> arrayCircle = new ArrayList<Backgroundview.Circle>();
	
	public Backgroundview(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		int count = randomIntRange(5, 8);
		DisplayMetrics displayMetric = getContext().getResources()
				.getDisplayMetrics();

		for (int i = 0; i < count; i++) {

			Circle cir = new Circle();
			cir.paint = new Paint();
			cir.paint.setColor(Color.argb(randomIntRange(60, 80), 255, 255, 255));
			cir.paint.setStrokeWidth(randomIntRange(1, 3));
			cir.paint.setStyle(Paint.Style.STROKE);
			cir.paint.setAntiAlias(true);
			// The radius is 30 to 150 px in steps of 10, and the centre is a multiple of 10 px;
			// for example, a 1080 px width gives randomIntRange(1, 107) * 10, so X runs from 10 to
			// 1070.
			cir.radius = randomIntRange(3, 15) * 10;
			cir.X = randomIntRange(1, displayMetric.widthPixels / 10 - 1) * 10;
			cir.Y = randomIntRange(1,
					displayMetric.heightPixels / 10 - 1) * 10;

			arrayCircle.add(cir);
		}
	}
	
    /**
     * Returns a value in [min, max] with both ends included; for example, (5, 8) becomes
     * nextInt(4) + 5, giving 5 to 8. max must be at least min, because nextInt rejects a
     * non-positive bound.
     */
    private int randomIntRange(int min, int max){
        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }
    
    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The fill wipes the canvas on every frame before the circles are drawn over it.
		canvas.drawColor(Color.rgb(251, 211, 0));

		for (Circle c : arrayCircle) {
			c.draw(canvas);
		}
	}
}
