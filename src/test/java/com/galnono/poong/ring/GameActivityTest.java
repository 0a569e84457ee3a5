/*
 * Drives the game screen under Robolectric. start builds a GameActivity or TutorialActivity and
 * keeps its GameController and the GamePlayOne child of its game view; tests then set ring radii
 * directly, send taps or call update to step the game, reading private GamePlayOne fields by
 * reflection. tearDown resets the static sound switch and destroys the controller, so nothing
 * carries into the next test.
 */
package com.galnono.poong.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.galnono.poong.campaign.CampaignOne;
import com.galnono.poong.ring.gameplay.GamePlayOne;
import com.galnono.poong.ring.util.Constants;
import com.galnono.poong.ring.view.StarsLayout;
import com.galnono.poong.ring.viewdata.Circle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Off-screen target for play.draw, sized like Robolectric's default display of 320 x 470.
	 */
	static final Canvas SCREEN = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));

	ActivityController<? extends GameActivity> activityController;
	GameActivity activity;
	GameController controller;
	GamePlayOne play;

	@Before
	public void setUp() {
		start(GameActivity.class);
	}

	@After
	public void tearDown() {
		GamePlayOne.isSoundOff = false;
		controller.destroy();
	}

	void start(Class<? extends GameActivity> screen) {
		// Each sound gets a 60 s length; Robolectric's MediaPlayer needs such info for a source
		// before it can prepare and play it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		activityController = Robolectric.buildActivity(screen).setup();
		activity = activityController.get();
		controller = activity.gameController;
		// The last GamePlayOne child becomes play; if there is none, play keeps the value from an
		// earlier start.
		for (int i = 0; i < activity.game.getChildCount(); i++) {
			if (activity.game.getChildAt(i) instanceof GamePlayOne) {
				play = (GamePlayOne) activity.game.getChildAt(i);
			}
		}
	}

	/**
	 * As the tests use it, index 0 is the snap ring, 1 the player ring and 2 the core.
	 */
	Circle ring(int index) throws Exception {
		Field campaign = GamePlayOne.class.getDeclaredField("campaignOne");
		campaign.setAccessible(true);
		return ((CampaignOne) campaign.get(play)).getListCircle().get(index);
	}

	/** Puts the player ring gap px (= dp here) from the snap ring and taps. */
	void tapWithGap(float gap) throws Exception {
		ring(0).getDataInfo().setRadius(100);
		ring(1).getDataInfo().setRadius(100 + gap);
		tap();
	}

	void tap() {
		activity.game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	/** Runs the stars' animation to its end, as the screen's frames would. */
	void endStarsAnimation() {
		Animation animation = stars().getAnimation();
		// A call at time 0 starts the animation and one at its duration hint ends it, firing its
		// end listener; idling then runs whatever that end posted.
		animation.getTransformation(0, new Transformation());
		animation.getTransformation(animation.computeDurationHint(), new Transformation());
		shadowOf(Looper.getMainLooper()).idle();
	}

	StarsLayout stars() {
		for (int i = 0; i < activity.game.getChildCount(); i++) {
			if (activity.game.getChildAt(i) instanceof StarsLayout) {
				return (StarsLayout) activity.game.getChildAt(i);
			}
		}
		// Null once the stars are removed, which the tests check after the animation ends.
		return null;
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void tapsRateByGapScoreAndShowStarsThatGo() throws Exception {
		// Gap 0.5 earns three stars and 200, 2.5 two stars and 150 more (350), 3.5 one star and
		// 100 more (450).
		float[] gaps = { 0.5f, 2.5f, 3.5f };
		int[] scores = { 200, 350, 450 };
		for (int i = 0; i < 3; i++) {
			tapWithGap(gaps[i]);
			assertEquals(scores[i], controller.getScore());
			assertEquals(String.valueOf(scores[i]), text(R.id.tvw_score));
			assertEquals(String.valueOf(i + 1), text(R.id.tvw_number_touch));
			assertEquals(3 - i, stars().getChildCount());
			endStarsAnimation();
			assertNull(stars());
		}
		assertEquals(1, controller.getNumThreeStar());
		assertEquals(1, controller.getNumTwoStar());
		assertEquals(1, controller.getNumOneStar());
	}

	@Test
	public void snapRingFlashesFor200ms() throws Exception {
		tapWithGap(0);
		int flash = ring(0).getDataInfo().getPaint().getColor();
		assertNotEquals(android.graphics.Color.BLUE, flash);
		// The flash lasts TIME_BRIGHT_CIRCLE ms of main-looper time, after which the snap ring is
		// blue again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.TIME_BRIGHT_CIRCLE));
		assertEquals(android.graphics.Color.BLUE, ring(0).getDataInfo().getPaint().getColor());
	}

	MediaPlayer player(String name) throws Exception {
		Field field = GamePlayOne.class.getDeclaredField(name);
		field.setAccessible(true);
		return (MediaPlayer) field.get(play);
	}

	@Test
	public void aChallengeBeatsTheHeartAndAddsAHundredPoints() throws Exception {
		// One update of 9000 starts a challenge and its heartbeat sound; a perfect tap then scores
		// 300, 100 more than the 200 without one, and the next update of 9000 ends it.
		controller.update(9000);
		assertTrue(player("mediaPlayerChallenge").isPlaying());
		tapWithGap(0);
		assertEquals(300, controller.getScore());
		assertTrue(player("mediaPlayerLeftTouch").isPlaying());
		controller.update(9000);
		assertFalse(player("mediaPlayerChallenge").isPlaying());
	}

	@Test
	public void aLeftChallengeBeatsOnItsReturnButNotAfterItEnds() throws Exception {
		controller.update(9000);
		// Leaving stops the challenge sound and coming back restarts it, but once an update has
		// ended the challenge a return keeps it silent.
		activityController.pause().stop();
		assertFalse(player("mediaPlayerChallenge").isPlaying());
		activityController.restart().resume();
		assertTrue(player("mediaPlayerChallenge").isPlaying());
		controller.update(9000);
		activityController.pause().stop().restart().resume();
		assertFalse(player("mediaPlayerChallenge").isPlaying());
	}

	@Test
	public void withSoundOffAChallengeEndsAndTheGameGoesOn() throws Exception {
		// The flag must be set before start builds a new game; the two updates open and close a
		// challenge with no sound, and 200 shows no bonus is left.
		controller.destroy();
		GamePlayOne.isSoundOff = true;
		start(GameActivity.class);
		controller.update(9000);
		controller.update(9000);
		tapWithGap(0);
		assertEquals(200, controller.getScore());
	}

	@Test
	public void aTapWithTheRingsApartEndsTheGame() throws Exception {
		SharedPreferences pref = activity.getSharedPreferences(Constants.PREFERENCE_NAME, 0);
		// A stored best of 100 is below this game's 350, so it is replaced.
		pref.edit().putInt(Constants.PREFERENCE_HIGH_SCORE, 100).commit();
		tapWithGap(0);
		// Gaps 0 and 1.5 score 200 and 150, three and two stars; a gap of 10 is too wide and ends
		// the game.
		tapWithGap(1.5f);
		tapWithGap(10);
		assertEquals(GameController.GAME_STATE.GAME_OVER, controller.getGameState());
		// The hand-over to the game-over screen happens on the update after GAME_OVER, not in the
		// tap.
		controller.update(Constants.DELTA_TIME);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameOverActivity.class.getName(), intent.getComponent().getClassName());
		String[][] extras = { { "Level", "2" }, { "Score", "350" }, { "OneStar", "0" },
				{ "TwoStar", "1" }, { "ThreeStar", "1" }, { "MaxScore", "350" } };
		for (String[] extra : extras) {
			assertEquals(extra[0], extra[1], intent.getStringExtra(extra[0]));
		}
		assertEquals(350, pref.getInt(Constants.PREFERENCE_HIGH_SCORE, 0));
		assertTrue(activity.isFinishing());
		assertEquals(0, controller.getScore());

		// 200 is below the stored 350, so both the best and the returned value stay 350.
		assertEquals(350, activity.saveBestScore(200));
		assertEquals(350, pref.getInt(Constants.PREFERENCE_HIGH_SCORE, 0));
	}

	@Test
	public void ringsPulseBetweenTheCoreAndHalfTheScreen() throws Exception {
		float max = ring(0).getDataInfo().getRadiusMax();
		// Robolectric's default display is 320 x 470 dp at mdpi, so the upper bound is half the
		// shorter side, 160 px.
		assertEquals(Math.min(320, 470) / 2f, max, 0);
		float[] radii = { ring(0).getDataInfo().getRadius(), ring(1).getDataInfo().getRadius() };
		// Waits one real second and then runs what the main thread has due; rings start shrinking,
		// so both radii drop.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ring(0).getDataInfo().getRadius() < radii[0]);
		assertTrue(ring(1).getDataInfo().getRadius() < radii[1]);

		float core = ring(2).getDataInfo().getRadius();
		int[] turns = { 1, -1 };
		float[] limits = { core, max };
		for (int turn = 0; turn < 2; turn++) {
			// Steps at most 1000 frames until ring 0 turns: to growing (1) exactly at the core's
			// radius, then to shrinking (-1) exactly at the upper bound.
			for (int tick = 0; tick < 1000 && ring(0).getDataInfo().getDirection() != turns[turn]; tick++) {
				controller.update(Constants.DELTA_TIME);
				play.draw(SCREEN);
			}
			assertEquals(turns[turn], ring(0).getDataInfo().getDirection());
			assertEquals(limits[turn], ring(0).getDataInfo().getRadius(), 0);
		}
	}

	@Test
	public void leavingPausesComingBackResumesAndTurningRecentres() throws Exception {
		tapWithGap(0);
		activityController.pause().stop();
		assertEquals(GameController.GAME_STATE.PAUSE_GAME, controller.getGameState());
		float radius = ring(0).getDataInfo().getRadius();
		controller.update(Constants.DELTA_TIME);
		assertEquals(radius, ring(0).getDataInfo().getRadius(), 0);
		activityController.restart().resume();
		assertEquals(GameController.GAME_STATE.IN_GAME, controller.getGameState());

		RuntimeEnvironment.setQualifiers("w470dp-h320dp-land");
		// assertSame shows the activity handles the orientation change itself instead of being
		// re-created, so score and level stay.
		activityController.configurationChange();
		assertSame(activity, activityController.get());
		// 235 is half the new 470 px width, so the rings have been re-centred.
		assertEquals(235, ring(1).getDataInfo().getPosition().X, 0);
		assertEquals(200, controller.getScore());
		assertEquals(1, controller.getLevel());
	}

	@Test
	public void tutorialPausesShowsTheHandThenAsksToPlay() throws Exception {
		int[] buttons = { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE };
		Class<?>[] next = { GameActivity.class, TutorialActivity.class };
		for (int i = 0; i < 2; i++) {
			controller.destroy();
			start(TutorialActivity.class);
			ring(0).getDataInfo().setRadius(100);
			ring(1).getDataInfo().setRadius(100);
			tap();
			assertEquals(0, controller.getScore());

			// The tutorial's first tap scored nothing even with the rings touching; this update
			// pauses the game and adds the pointing hand as the game view's last child.
			controller.update(Constants.DELTA_TIME);
			assertEquals(GameController.GAME_STATE.PAUSE_GAME, controller.getGameState());
			View hand = activity.game.getChildAt(activity.game.getChildCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(((AnimationDrawable) hand.getBackground()).isRunning());

			tap();
			// The tap after the hand appears scores 200 and removes the hand.
			assertEquals(200, controller.getScore());
			assertNull(hand.getParent());
			endStarsAnimation();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Are you ready ?", shadowOf(dialog).getMessage());
			dialog.getButton(buttons[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(next[i].getName(), intent.getComponent().getClassName());
			assertTrue(activity.isFinishing());
		}
	}
}
