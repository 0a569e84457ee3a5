/*
 * Static helpers for screen size, dp-pixel conversion and random numbers drawn from one shared
 * Random.
 */
package com.galnono.poong.ring.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Random;

public class Utils {

	private static final Random random = new Random();

	public static int getWidthScreen(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeightScreen(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static float convertDpToPixel(float dp, Context context) {
		// Example: 10 dp at 320 dpi gives 10 * 320 / 160 = 20 px, 160 being DENSITY_DEFAULT.
		return dp * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
	}

	public static float convertPixelsToDp(float px, Context context) {
		return px * DisplayMetrics.DENSITY_DEFAULT / context.getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * Both bounds are inclusive.
	 */
	public static int randInt(int min, int max) {
		// The + 1 makes max inclusive: 2..4 gives nextInt(3), that is 0..2, plus 2; a max below
		// min makes nextInt throw.
		return random.nextInt((max - min) + 1) + min;
	}

	public static float randFloat(float min, float max) {
		// max is exclusive here, since nextFloat lies in [0, 1).
		return random.nextFloat() * (max - min) + min;
	}
}
