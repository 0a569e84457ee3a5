/*
 * Holds game tuning values and preference key names. GamePlay passes the radius, stroke and range
 * values through Utils.convertDpToPixel, and uses DELTA_TIME as its timer period in milliseconds.
 */
package com.galnono.poong.ring.util;

public class Constants {

	public static final int FRAME_RATE = 60;

	public static final int STROKE_CIRCLE = 6;
	public static final float RADIUS_DEAD = 35f;
	/**
	 * This is the outer ring's speed in dp per millisecond, so at 16 ms a tick it moves 1.12 dp
	 * per tick.
	 */
	public static final float RANGE_DEFAULT_CHANGE = 0.07f;
	public static final float RANGE_PLAYER_DEFAULT_CHANGE = 0.045f;
	/**
	 * GamePlay multiplies half the screen height by this and divides by 160, so 20 makes the
	 * addRadiusForPlayer step one eighth of that half-height.
	 */
	public static final float RANGE_PLAYER_CONTROL = 20;
	public static final int STROKE_CIRCLE_DEADTH = 4;
	public static final int STROKE_CIRCLE_OWN = 4;

	/**
	 * This is the timer period in milliseconds and also the multiplier on each radius step in
	 * GamePlay; 16 ms gives about 62 ticks a second.
	 */
	public static final long DELTA_TIME = 16;
	
	/**
	 * NOTICE, NOTICE_VALUE and SCORE_VALUE are parallel arrays, where one index gives a label, its
	 * value and its score; for example, index 1 is Good, 3 and 150.
	 */
	public static final String[] NOTICE = { "Excellent", "Good", "Fair" };
	public static final int[] NOTICE_VALUE = { 1, 3, 4 };
	public static final int[] SCORE_VALUE = { 200, 150, 100 };
	
	public static final int SCORE_CHALLENGE = 100;

	public static String TAG = "GAME_POONGRING";
	
	public static String PREFERENCE_NAME = "GAME_POONGRING_PREF";

	public static String PREFERENCE_HIGH_SCORE = "GAME_POONGRING_HIGH_SCORE";
	
	public static String PREFERENCE_RATING = "GAME_POONGRING_RATING";
	
	public static final String MESSAGE_SCORE_TEMPLATE = "Poong Ring----My score is %s";
	
	public static final int TIME_BRIGHT_CIRCLE = 200;
	
	public static String PREFERENCE_FIRST_TIME = "GAME_FIRSTIME";
	
	public static final int STAR_NUM_LIMIT = 3;
	public static final int OFF_SET_CIRCLE = 5;
	public static final int STAR_WIDTH = 50;
	public static final int TIME_WAIT_START_GAME = 600;
}
