/*
 * Runs one ring game mode as a custom View. update takes the elapsed time and grows or shrinks the
 * first two circles of a CampaignOne, and onDraw paints three circles from that campaign. After
 * each random wait the mode enters a challenge phase: both circles change radius at boosted rates
 * and a looping sound plays until a random show time runs out. touchEvent asks the campaign to
 * rate the two circles, returns that rating with a score, and uses a delayed Handler task to
 * switch the snap look back to default. pauseGame, startGame, stopGame and destroy keep the sound
 * players in step with the play state.
 */
package com.galnono.poong.ring.gameplay;

import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Handler;

import com.galnono.poong.campaign.CampaignOne;
import com.galnono.poong.ring.R;
import com.galnono.poong.ring.base.BaseGamePlay;
import com.galnono.poong.ring.util.Constants;
import com.galnono.poong.ring.util.Utils;
import com.galnono.poong.ring.viewdata.Circle;

public class GamePlayOne extends BaseGamePlay {

	private boolean isSnap = false;
	private boolean isChallenge = false;
	/**
	 * Static, and read only in init, so changing it affects only instances created afterwards;
	 * when it is true all three players stay null and every sound call is skipped.
	 */
	public static boolean isSoundOff = false;

	private Handler handler = null;

	private CampaignOne campaignOne = null;
	/**
	 * countTime counts elapsed update time toward chanllengeTime; countTimeShow counts toward
	 * timeShowChallenge while a challenge runs. All four use the same units as deltaTime.
	 */
	private float countTime = 0.0f;
	private float countTimeShow = 0.0f;
	private float chanllengeTime = 0.0f;
	private float timeShowChallenge = 0.0f;
	/**
	 * Boosted growth rates for circles 0 and 1, set by challenge() and used only while isChallenge
	 * is true.
	 */
	private float challengeRang01 = 0.0f;
	private float challengeRang02 = 0.0f;

	private MediaPlayer mediaPlayerLeftTouch = null;
	private MediaPlayer mediaPlayerGameOver = null;
	private MediaPlayer mediaPlayerChallenge = null;
	/**
	 * Set when pauseGame pauses a playing challenge loop, so that startGame can resume it.
	 */
	private boolean isPauseSound = false;

	public GamePlayOne(Context context) {
		super(context);

		init();
	}

	@Override
	protected void init() {
		// The Handler is bound to the looper of the thread that builds this view, so the snap
		// reset posted in touchEvent runs on that thread.
		handler = new Handler();

		if (!isSoundOff) {
			mediaPlayerLeftTouch = MediaPlayer.create(getContext(), R.raw.tap_circle_r_1);
			mediaPlayerGameOver = MediaPlayer.create(getContext(), R.raw.game_over);
			mediaPlayerChallenge = MediaPlayer.create(getContext(), R.raw.heart_beat);
			mediaPlayerChallenge.setLooping(true);
		}

		campaignOne = new CampaignOne(getContext());
		// Picks the first wait before a challenge, so update has a nonzero target from the start.
		createChallengeTime();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Circle circle01 = campaignOne.getListCircle().get(0);
		circle01.onDraw(canvas);

		Circle circle02 = campaignOne.getListCircle().get(1);
		circle02.onDraw(canvas);

		Circle circleDead = campaignOne.getListCircle().get(2);
		circleDead.onDraw(canvas);

		// Invalidating inside onDraw requests another draw, so the view keeps redrawing for as
		// long as it is shown.
		invalidate();
	}

	@Override
	public void update(float deltaTime) {
		if (!isPause) {

			if (!isChallenge) {

				countTime += deltaTime;
				// When the wait is reached, the challenge starts and the wait counter is zeroed,
				// and a fresh random wait for the next challenge is picked now.
				if (countTime >= chanllengeTime) {
					challenge();

					resetTimeChallenge();
					createChallengeTime();
				}

				changeRadiusCircle(campaignOne.getListCircle().get(0), deltaTime,
						((CampaignOne.CampaignData) campaignOne.getListCircle().get(0).getDataInfo()).rangeChange);
				changeRadiusCircle(campaignOne.getListCircle().get(1), deltaTime,
						((CampaignOne.CampaignData) campaignOne.getListCircle().get(1).getDataInfo()).rangeChange);

				invalidate();

			} else {

				countTimeShow += deltaTime;
				// Once the show time has elapsed, both counters are cleared and the loop sound is
				// paused. No radius change happens on this tick.
				if (countTimeShow >= timeShowChallenge) {

					timeShowChallenge = 0;
					countTimeShow = 0;

					isChallenge = false;
					if (mediaPlayerChallenge != null && mediaPlayerChallenge.isPlaying()) {
						mediaPlayerChallenge.pause();
					}

				} else {

					changeRadiusCircle(campaignOne.getListCircle().get(0), deltaTime, challengeRang01);
					changeRadiusCircle(campaignOne.getListCircle().get(1), deltaTime, challengeRang02);

					invalidate();
				}

			}

		}

	}

	/**
	 * Zeroes the wait target as well as the counter; createChallengeTime must follow, or the next
	 * update would start another challenge at once.
	 */
	private void resetTimeChallenge() {
		countTime = 0.0f;
		chanllengeTime = 0.0f;
	}

	private void challenge() {
		this.isChallenge = true;

		if (mediaPlayerChallenge != null && !mediaPlayerChallenge.isPlaying()) {
			mediaPlayerChallenge.start();
		}

		// The show time is a random whole number between 5000 and 8000, in deltaTime units.
		this.timeShowChallenge = Utils.randInt(5000, 8000);

		final float minExtra01 = 0.0175f;
		float extra01 = Utils.randFloat(minExtra01, minExtra01 * 3); // 0,0175 ~ 0,0525
		float minExtra02 = 0.009000001f;
		float extra02 = Utils.randFloat(minExtra02 * 2, minExtra02 * 3); // 0,018 ~ 0,027

		// Each boosted rate is the circle's normal rangeChange plus a random extra given in dp and
		// converted to pixels, so the extra scales with screen density.
		this.challengeRang01 = ((CampaignOne.CampaignData) campaignOne.getListCircle().get(0).getDataInfo()).rangeChange
				+ Utils.convertDpToPixel(extra01, getContext());
		this.challengeRang02 = ((CampaignOne.CampaignData) campaignOne.getListCircle().get(1).getDataInfo()).rangeChange
				+ Utils.convertDpToPixel(extra02, getContext());
	}

	private void createChallengeTime() {
		// The wait before the next challenge is a random value between 4000 and 8000, in deltaTime
		// units.
		this.chanllengeTime = Utils.randInt(4000, 8000);
	}

	/**
	 * Adds t * delta, signed by the circle's direction, to the radius. For example, radius 100, t
	 * 0.02, delta 16 and direction -1 give 100 - 0.32 = 99.68.
	 */
	public void changeRadiusCircle(Circle circle, float delta, float t) {

		circle.getDataInfo().setRadius(circle.getDataInfo().getRadius()
				+ (t * delta) * circle.getDataInfo().getDirection());
	}

	@Override
	public int[] touchEvent() {

		int score = 0;

		// A rating of NONE scores 0 and plays the game-over sound; any other rating scores
		// SCORE_VALUE at its ordinal, plus SCORE_CHALLENGE during a challenge.
		CampaignOne.ENOTICE state = campaignOne.ratingDiviationTwoCircle();
		if (state != CampaignOne.ENOTICE.NONE) {

			if (isChallenge) {
				score += Constants.SCORE_CHALLENGE;
			}

			score += Constants.SCORE_VALUE[state.ordinal()];

			isSnap = true;
			if (isSnap) {
				
				if (mediaPlayerLeftTouch != null) {
					if (!mediaPlayerLeftTouch.isPlaying()) {
						mediaPlayerLeftTouch.start();
					} else {
						// restart the sound from the beginning
						mediaPlayerLeftTouch.seekTo(0);
						mediaPlayerLeftTouch.start();
					}
				}

				campaignOne.actionWithSnap();

				// The snap look lasts TIME_BRIGHT_CIRCLE ms, then the circles return to default.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						isSnap = false;
						campaignOne.actionWithDefault();
					}
				}, Constants.TIME_BRIGHT_CIRCLE);

			}
		} else {

			if (mediaPlayerChallenge != null) {
				if (!mediaPlayerGameOver.isPlaying()) {
					mediaPlayerGameOver.start();
				} else {
					mediaPlayerGameOver.seekTo(0);
				}
			}

			isSnap = false;
		}

		// Returns the rating's ordinal and the score, in that order.
		return new int[] { state.ordinal(), score };
	}

	public CampaignOne.ENOTICE ratingDiviationTwoCircle() {
		return campaignOne.ratingDiviationTwoCircle();
	}

	@Override
	public void resetAll() {

		// Returns every timer and flag to its starting value, then picks a new challenge wait. The
		// circles' radii are left as they are.
		isSnap = false;
		countTime = 0.0f;
		countTimeShow = 0.0f;
		chanllengeTime = 0.0f;
		timeShowChallenge = 0.0f;
		isChallenge = false;
		challengeRang01 = 0.0f;
		challengeRang02 = 0.0f;

		createChallengeTime();
	}

	@Override
	public void startGame() {
		super.startGame();

		if (isPauseSound) {
			mediaPlayerChallenge.start();
			isPauseSound = false;
		}
	}

	@Override
	public void stopGame() {
		// super.stopGame() calls this class's pauseGame override, which pauses a playing challenge
		// loop and sets isPauseSound before this check runs.
		super.stopGame();

		if (mediaPlayerChallenge != null && mediaPlayerChallenge.isPlaying()) {

			mediaPlayerChallenge.stop();
			mediaPlayerChallenge.reset();
		}
	}

	@Override
	public void pauseGame() {
		super.pauseGame();

		if (mediaPlayerChallenge != null && mediaPlayerChallenge.isPlaying()) {
			isPauseSound = true;
			mediaPlayerChallenge.pause();
		}
	}

	@Override
	public void configChange() {
		campaignOne.configChange();
	}
	
	@Override
	public void destroy() {
		
		// Releases every player that exists. Once a player is released it cannot be used again, so
		// the view must not be started after destroy.
		if(mediaPlayerLeftTouch != null) {
			mediaPlayerLeftTouch.stop();
			mediaPlayerLeftTouch.release();
		}
		
		if(mediaPlayerGameOver != null) {
			mediaPlayerGameOver.stop();
			mediaPlayerGameOver.release();
		}
		
		if(mediaPlayerChallenge != null) {
			mediaPlayerChallenge.stop();
			mediaPlayerChallenge.release();
		}
	}

}
