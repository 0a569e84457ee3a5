/*
 * Runs the ring animation. A java.util.Timer fires every deltaTime ms and posts a Runnable to a
 * Handler, and that Runnable moves the outer ring and the player ring in and out between
 * radiusDead and half the screen height. onDraw paints three concentric rings at the screen centre
 * and calls invalidate, so new radii show on the next frame. Other code reads the radii, sets the
 * snap/lost flags that recolour the outer ring, and speeds the rings up through the range setters.
 */
package com.galnono.poong.ring.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.galnono.poong.ring.util.Constants;
import com.galnono.poong.ring.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class GamePlay extends View {

	private int radiusMax = 0;

	private int centerX = 0;
	private int centerY = 0;

	/**
	 * This starts true, so nothing moves until startGame runs; while it is true the timer still
	 * posts ticks, but they change nothing.
	 */
	private boolean isPause = true;

	// hinh tron mac dinh
	private Paint circleDefault = null;
	private Paint circleBackgroundTouchTrue = null;
	private Paint circleBackgroundTouchFalse = null;
	private float radiusDefault = 0f;
	private float rangeDefaultChange = 0f;

	private int colorDefault;
	private int colorLost;
	private int colorSnap;

	// range dieu khien nguoi choi
	private float controlRadiusPlayer = 0f;

	// hinh tron nguoi choi dieu khien
	private Paint circlePlayer = null;
	private float radiusPlayer = 0f;
	private float rangePlayerChange = 0f;

	// hinh tron chet
	private Paint circleDead = null;
	private float radiusDead = 0f;

	private boolean isSnap = false;

	private boolean isLost = false;

	private boolean isZoom = false;

	private boolean isZoomPlayer = false;

	private Handler handler = null;

	private Runnable runnable = null;

	private Timer timer = null;

	/**
	 * Milliseconds per tick, used both as the timer period and as the step multiplier. Changing it
	 * after startGame alters the step size but not the period of the task already scheduled, and
	 * it must be positive when startGame runs because Timer.schedule rejects a non-positive
	 * period.
	 */
	public long deltaTime = 0;

	public GamePlay(Context context) {
		super(context);
		init();
	}

	public GamePlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Only this constructor calls startGame; the other two leave the game paused.
	 */
	public GamePlay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		startGame();
	}

	public boolean getIsPause() {
		return isPause;
	}

	public void setIsPause(boolean isPause) {

		this.isPause = isPause;
	}

	public float getRadiusDefault() {

		return radiusDefault;
	}

	public float getRadiusPlayer() {

		return radiusPlayer;
	}

	/**
	 * Adds to the radius instead of replacing it, so a negative value shrinks the ring.
	 */
	public void setRadiusPlayer(float radius) {

		radiusPlayer += radius;
	}

	public float getRadiusDead() {

		return radiusDead;
	}

	/**
	 * Also additive, and the result is clamped at 0 so the black circle never gets a negative
	 * radius.
	 */
	public void setRadiusDead(float radius) {

		radiusDead += radius;

		if (radiusDead < 0) {

			radiusDead = 0;
		}
	}

	/**
	 * Adds level / 800 px per ms to the outer ring's speed, and the additions build up until
	 * reset; for example, level 8 adds 0.01, which is 0.16 px more per 16 ms tick.
	 */
	public void setRangeDefaultChange(float level) {

		rangeDefaultChange += level / 800;
	}

	public void setRangePlayerChange(float level) {

		rangePlayerChange += level / 1000;
	}

	public boolean isSnap() {
		return isSnap;
	}

	public void setSnap(boolean isSnap) {
		this.isSnap = isSnap;
	}

	public boolean isLost() {
		return isLost;
	}

	public void setLost(boolean isLost) {
		this.isLost = isLost;
	}

	/**
	 * Each call schedules another task, so calling it twice without stopGame posts the runnable
	 * twice per period. The task only posts to the handler, so the radii change on the handler's
	 * thread and not on the timer thread.
	 */
	public void startGame() {

		if (timer == null) {
			timer = new Timer();
		}
		
		setIsPause(false);

		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post(runnable);
			}
		}, 0, deltaTime);
	}

	/**
	 * A cancelled Timer accepts no new tasks, so the field is set to null and startGame then
	 * builds a fresh timer. The timer must be non-null when this is called.
	 */
	public void stopGame() {
		handler.removeCallbacks(runnable);
		timer.cancel();
		timer.purge();
		timer = null;
	}

	private void init() {
		deltaTime = Constants.DELTA_TIME;
		timer = new Timer();

		// Handler() binds to the looper of the thread that constructs the view, and that is where
		// the runnable and therefore every radius change will run.
		handler = new Handler();

		runnable = new Runnable() {

			@Override
			public void run() {

				changeRadiusCircleDefault(deltaTime);
				changeRadiusCirclePlayer(deltaTime);

			}
		};

		radiusMax = Utils.getHeightScreen(getContext()) / 2;
		centerX = Utils.getWidthScreen(getContext()) / 2;
		centerY = Utils.getHeightScreen(getContext()) / 2;

		rangeDefaultChange = Utils.convertDpToPixel(Constants.RANGE_DEFAULT_CHANGE, getContext());

		rangePlayerChange = Utils.convertDpToPixel(Constants.RANGE_PLAYER_DEFAULT_CHANGE, getContext());

		// radiusMax * 20 / 160 equals radiusMax / 8; for example, a 1600 px tall screen gives
		// radiusMax 800 and a 100 px step.
		controlRadiusPlayer = radiusMax * Constants.RANGE_PLAYER_CONTROL / 160;

		// hinh tron chet toai
		radiusDead = Utils.convertDpToPixel(Constants.RADIUS_DEAD, getContext());

		circleDead = new Paint();
		circleDead.setColor(Color.BLACK);
		circleDead.setStyle(Paint.Style.FILL_AND_STROKE);

		// hinh tron nguoi choi dieu khien
		// co bk giam xuong
		radiusPlayer = radiusMax * 2 / 3;

		circlePlayer = new Paint();
		circlePlayer.setColor(Color.RED);
		circlePlayer.setStyle(Paint.Style.STROKE);
		circlePlayer.setStrokeWidth(Utils.convertDpToPixel(
				Constants.STROKE_CIRCLE_OWN, getContext()));

		// hinh tron mac dinh
		radiusDefault = radiusMax;
		
		colorDefault = Color.argb(255, 222, 222, 222);
		colorLost = Color.argb(255, 255, 150, 255);
		colorSnap = Color.argb(255, 150, 255, 255);
		
		circleDefault = new Paint();
		circleDefault.setColor(Color.BLUE);
		circleDefault.setStyle(Paint.Style.STROKE);
		circleDefault.setStrokeWidth(Utils.convertDpToPixel(
				Constants.STROKE_CIRCLE, getContext()));

		circleBackgroundTouchTrue = new Paint();
		circleBackgroundTouchTrue.setColor(colorSnap);
		circleBackgroundTouchTrue.setStyle(Paint.Style.FILL_AND_STROKE);

		circleBackgroundTouchFalse = new Paint();
		circleBackgroundTouchFalse.setColor(colorLost);
		circleBackgroundTouchFalse.setStyle(Paint.Style.FILL_AND_STROKE);

	}

	public void addRadiusForPlayer() {

		radiusPlayer += controlRadiusPlayer;
	}

	/**
	 * Restarts the timer and restores both radii and both speeds; the grow/shrink directions, the
	 * snap and lost flags, and radiusDead keep their current values.
	 */
	public void reset() {

		stopGame();
		startGame();

		radiusDefault = radiusMax;
		// Integer arithmetic, so 800 * 2 / 3 gives 533.
		radiusPlayer = radiusMax * 2 / 3;

		rangeDefaultChange = Utils.convertDpToPixel(Constants.RANGE_DEFAULT_CHANGE, getContext());
		rangePlayerChange = Utils.convertDpToPixel(Constants.RANGE_PLAYER_DEFAULT_CHANGE, getContext());
	}

	/**
	 * Shrinks by speed * delta each tick until the ring reaches radiusDead, then grows until it
	 * reaches radiusMax, then repeats. The last step can overshoot a bound by up to one step; for
	 * example, at density 3 the 0.07 dp becomes 0.21 px/ms, so a 16 ms step is 3.36 px.
	 */
	public void changeRadiusCircleDefault(long delta) {

		if (!isPause) {
			
			if (!isZoom) {

				radiusDefault -= rangeDefaultChange * delta;

				if (radiusDefault <= radiusDead) {

					isZoom = true;
				}

			} else {

				radiusDefault += rangeDefaultChange * delta;

				if (radiusDefault >= radiusMax) {

					isZoom = false;
				}
			}
		}
	}

	/**
	 * Uses the same bounce with the player ring's own speed and direction flag, so the two rings
	 * move independently.
	 */
	public void changeRadiusCirclePlayer(long delta) {
		if (!isPause) {
			
			if (!isZoomPlayer) {

				radiusPlayer -= rangePlayerChange * delta;

				if (radiusPlayer <= radiusDead) {

					isZoomPlayer = true;
				}

			} else {

				radiusPlayer += rangePlayerChange * delta;

				if (radiusPlayer >= radiusMax) {

					isZoomPlayer = false;
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// isSnap wins when both flags are set. With neither flag set the outer ring is a blue
		// outline; otherwise it is a filled disc.
		Paint defaultBackground = circleDefault;
		if (isSnap) {
			defaultBackground = circleBackgroundTouchTrue;
		} else if (isLost) {
			defaultBackground = circleBackgroundTouchFalse;
		}
		canvas.drawCircle(centerX, centerY, radiusDefault, defaultBackground);
		canvas.drawCircle(centerX, centerY, radiusPlayer, circlePlayer);
		canvas.drawCircle(centerX, centerY, radiusDead, circleDead);
		// Asking for another draw from inside onDraw keeps frames coming, and that is how the
		// timer's radius changes reach the screen.
		invalidate();

	}
}
