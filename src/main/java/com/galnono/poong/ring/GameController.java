package com.galnono.poong.ring;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galnono.poong.campaign.CampaignOne.ENOTICE;
import com.galnono.poong.ring.base.BaseGamePlay;
import com.galnono.poong.ring.gameplay.GamePlayOne;
import com.galnono.poong.ring.util.Constants;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Drives one gameplay view from a timer and a touch listener. It keeps score, level and star
 * counts until game over.
 */
public class GameController {
	public enum GAME_STATE {
		IN_GAME, PAUSE_GAME, GAME_OVER
	}

	private BaseGamePlay baseGamePlay;
	private GAME_STATE gameState;

	private int numOneStar = 0;
	private int numTwoStar = 0;
	private int numThreeStar = 0;
	private int level = 0;
	private int score = 0;
	public boolean isShowTuturial = false;
	private ImageView imageViewTouchTuturial = null;

	// -----------------TIMER------------------------
	private Handler handler = null;
	private Runnable runnable = null;
	private Timer timer = null;
	public long deltaTime = 0;
	private ENOTICE enotice;

	private GameActivity gameActivity;

	public GameController(GameActivity activity) {
		gameActivity = activity;
		init();
	}

	private void init() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		isShowTuturial = false;

		baseGamePlay = new GamePlayOne(gameActivity);
		baseGamePlay.setLayoutParams(params);

		gameActivity.game.addView(baseGamePlay);
		// Starts paused; the timer ticks do nothing until startGame sets IN_GAME.
		gameState = GAME_STATE.PAUSE_GAME;

		/**Initialization for timer*/
		deltaTime = Constants.DELTA_TIME;
		timer = new Timer();
		handler = new Handler();
		runnable = new Runnable() {
			@Override
			public void run() {
				update(deltaTime);
			}
		};
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The Timer thread only posts; the Handler was created on the main thread, so
				// update() and its view changes run there.
				handler.post(runnable);
			}
		}, Constants.TIME_WAIT_START_GAME, deltaTime);
	}

	/**Enterance of interation with baseGameplay and core of controller
	 * @param deltaTime only update "IN GAME" state
	 */
	protected void update(long deltaTime) {
		switch (gameState) {
		case IN_GAME:
			baseGamePlay.update(deltaTime);
			if (isShowTuturial) {
				actionTuturial();
			}
			break;

		case GAME_OVER:
			// Leaves GAME_OVER first so the next tick does not run game over again.
			gameState = GAME_STATE.PAUSE_GAME;
			actionStopGame();

			// Reset after actionStopGame, because actionGameOver reads score, level and stars into
			// the intent.
			reset();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Pauses the game and shows the touch hint once the circles line up.
	 */
	protected void actionTuturial () {
		if (baseGamePlay instanceof GamePlayOne) {
			ENOTICE notice = ((GamePlayOne)baseGamePlay).ratingDiviationTwoCircle();
			// Pausing blocks re-entry, and update() only calls this while IN_GAME, so the hint is
			// added once per pause.
			if (notice != ENOTICE.NONE && gameState != GameController.GAME_STATE.PAUSE_GAME) {
				pauseGame();

				// Create animator for Tuturial
				imageViewTouchTuturial = new ImageView(gameActivity);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				params.bottomMargin = 100;
				params.rightMargin = 100;
				imageViewTouchTuturial.setBackgroundDrawable(gameActivity.getResources().getDrawable(R.drawable.hand_anim));
				imageViewTouchTuturial.setLayoutParams(params);

				// Get the background, which has been compiled to an
				// AnimationDrawable object.
				final AnimationDrawable animDrawable = (AnimationDrawable) imageViewTouchTuturial
						.getBackground();

				imageViewTouchTuturial.setLayoutParams(params);
				gameActivity.game.addView(imageViewTouchTuturial);
				
				// Start the animation
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						animDrawable.start();
					}
				});
			}
		}
	}
	
	protected void actionStopGame () {
		baseGamePlay.stopGame();
		gameActivity.actionGameOver();
	}

	public void resetAll() {
		gameActivity.resetGame();
		reset();
	}
	
	public void destroy() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		baseGamePlay.destroy();
	}

	/**Action for start game by Main View)
	 * Invoke by Main view (GameActivity) -> CPU
	 */
	public void startGame() {
		baseGamePlay.startGame();
		gameState = GAME_STATE.IN_GAME;
	}
	
	/**Action for pause game by Main view (GameActivity) -> CPU
	 */
	public void pauseGame() {
		baseGamePlay.pauseGame();
		gameState = GAME_STATE.PAUSE_GAME;
	}
	
	/** On config change invoke when user rotate device by Main view (GameActivity)
	 */
	public void configChangeWhenRotate() {
		baseGamePlay.configChange();
	}
	
	private void reset() {
		level = 0;
		score = 0;

		numOneStar = 0;
		numThreeStar = 0;
		numTwoStar = 0;
	}
	
	public int getLevel() {
		return level;
	}

	public int getNumOneStar() {
		return numOneStar;
	}

	public int getNumTwoStar() {
		return numTwoStar;
	}

	public int getNumThreeStar() {
		return numThreeStar;
	}

	public int getScore() {
		return score;
	}
	
	public GAME_STATE getGameState() {
		return gameState;
	}

	public void setGameState(GAME_STATE gameState) {
		this.gameState = gameState;
	}

	/**Touch event for core event of controller.
	 * Action for control event touch, drag by Gameplay
	 * event of baseGameplay - > Controller -> CPU.
	 * CPU -> Controller  -> event of baseGameplay
	 * If Game Over change state game
	 */
	public OnTouchListener touchPlay = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean isConsumed = true;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// In tutorial mode, a touch counts only while paused, that is after the hint
				// appeared; otherwise every touch counts.
				if (!isShowTuturial || gameState == GameController.GAME_STATE.PAUSE_GAME) {
					gameActivity.game.removeView(imageViewTouchTuturial);
					// data[0] is an ENOTICE ordinal and data[1] is the points earned. Zero points
					// means game over.
					int[] data = baseGamePlay.touchEvent();
					int dataScore = data[1];
					int noticeOrdinal = data[0];
					enotice = ENOTICE.values()[noticeOrdinal];
					
					if (dataScore == 0) {
						// Game over is handled on the next timer tick in update().
						gameState = GAME_STATE.GAME_OVER;
					} else {
						score += dataScore;
						level += 1;
						gameActivity.showInfoInGame(enotice);
						if (enotice == ENOTICE.FAIR) {
							numOneStar += 1;
						} else if (enotice == ENOTICE.GOOD) {
							numTwoStar += 1;
						} else {
							numThreeStar += 1;
						}
					}
				}
			} else {
				// Only ACTION_DOWN is consumed; move and up events are reported as not handled.
				isConsumed = false;
			}
			return isConsumed;
		}
	};
}
