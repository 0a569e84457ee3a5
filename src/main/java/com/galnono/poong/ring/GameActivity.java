/*
 * Hosts the game screen. init() places the ad, finds the game frame and labels, and creates a
 * GameController that adds the gameplay view to that frame. The controller's touch listener scores
 * each tap and calls back showInfoInGame() or, at the end, actionGameOver(). Lifecycle calls are
 * forwarded: onStop pauses, onResume starts, onDestroy cancels the controller's timer, and
 * rotation re-centres the circles.
 */
package com.galnono.poong.ring;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnono.poong.campaign.CampaignOne.ENOTICE;
import com.galnono.poong.ring.base.BaseActivity;
import com.galnono.poong.ring.util.Constants;
import com.galnono.poong.ring.view.StarsLayout;

public class GameActivity extends BaseActivity {

	public FrameLayout game;
	private FrameLayout.LayoutParams params;
	private TextView tvLevel;
	private TextView tvScore;
	
	protected GameController gameController = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_game);
		// init() must come first because it creates gameController, which the next line uses.
		init();
		gameController.startGame();
	}
	
	protected void init() {
		FrameLayout framAd = (FrameLayout)findViewById(R.id.game_flt_ad);
		framAd.addView(adView);
		loadAd();
		
		game = (FrameLayout)findViewById(R.id.activity_game);
		// params info layout game
		params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		
		tvLevel = (TextView) findViewById(R.id.tvw_number_touch);
		tvLevel.setText("0");
		tvScore = (TextView) findViewById(R.id.tvw_score);
		
		// The game field must already be set, because the controller's own init adds the gameplay
		// view to it.
		gameController = new GameController(this);
		game.setOnTouchListener(gameController.touchPlay);
		tvLevel.bringToFront();
	
	}
	
	private void createNotice(ENOTICE notice) {
		// EXCELLENT, with ordinal 0, gets STAR_NUM_LIMIT stars, and each later rating gets one
		// fewer.
		StarsLayout starsLayout = new StarsLayout(this,
				(Constants.STAR_NUM_LIMIT - notice.ordinal()));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		starsLayout.setLayoutParams(params);
		game.addView(starsLayout);
		starsLayout.bringToFront();
		starsLayout.action();
	}

	public void resetGame() {
		tvLevel.setText("0");
		tvScore.setText("0");
	}

	public void actionGameOver() {
		// The best score is saved before the intent is built, so MaxScore already counts this
		// game.
		int hightScore = saveBestScore(gameController.getScore());
		
		Intent intent = new Intent(this, GameOverActivity.class);
		intent.putExtra("Level", "" + gameController.getLevel());
		intent.putExtra("Score", "" + gameController.getScore());
		intent.putExtra("OneStar", "" + gameController.getNumOneStar());
		intent.putExtra("TwoStar", "" + gameController.getNumTwoStar());
		intent.putExtra("ThreeStar", "" + gameController.getNumThreeStar());
		intent.putExtra("MaxScore", "" + hightScore);
		
		startActivity(intent);
		// Finishing keeps the ended game out of the back stack.
		this.finish();
	}

	public void showInfoInGame(ENOTICE notice) {
		tvLevel.setText("" +gameController.getLevel());
		tvScore.setText(""+gameController.getScore());
		createNotice(notice);
	}

	public int saveBestScore(int newScore) {
		// Init value
		SharedPreferences pref = getSharedPreferences(Constants.PREFERENCE_NAME, MODE_PRIVATE);
		// Defaults to 0 when nothing is stored. Only a strictly higher score is written, so a tie
		// keeps the stored value.
		int hightScore = pref.getInt(Constants.PREFERENCE_HIGH_SCORE, 0);
		
		// check valid hight score
		if (newScore > hightScore) {
			hightScore = newScore;
			// create preference editor
			SharedPreferences.Editor editor = pref.edit();
			// save preferences
			editor.putInt(Constants.PREFERENCE_HIGH_SCORE, newScore);
			// commit() writes synchronously before the method returns.
			editor.commit();
		}
		return hightScore;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		gameController.destroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// After this the controller's timer keeps firing, but its update ignores every state
		// except IN_GAME.
		gameController.pauseGame();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		gameController.startGame();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		gameController.configChangeWhenRotate();
	}
}
