/*
 * Opens the game-over screen with the string extras GameActivity sends and checks the texts shown,
 * the replay and quit buttons, and sharing. During a share, the progress fragment must be present
 * while the answer waits on the main looper, and a result alert must show after idling.
 */
package com.galnono.poong.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	/**
	 * Tag the game-over fragment gives its progress dialog; the test only looks the fragment up by
	 * it.
	 */
	private static final String PROGRESS = "BaseDemoFragment.PROGRESS_DIALOG_TAG";

	private GameOverActivity open(String score) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class)
				.putExtra("Level", "7").putExtra("Score", score).putExtra("OneStar", "1")
				.putExtra("TwoStar", "2").putExtra("ThreeStar", "4").putExtra("MaxScore", "2000");
		GameOverActivity activity = Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
		// Runs what setup posted to the main thread, so the fragment's views are in place before
		// they are read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private String text(GameOverActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsLevelStarsScoreAndBestScore() {
		GameOverActivity activity = open("1050");
		int[] ids = { R.id.circle_game_over_tvw_star_sum, R.id.circle_game_over_tvw_star_one,
				R.id.circle_game_over_tvw_star_two, R.id.circle_game_over_tvw_star_three,
				R.id.circle_game_over_tvw_score, R.id.circle_game_over_tvw_max_score };
		String[] values = { "7", "1", "2", "4", "1050", "2000" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], text(activity, ids[i]));
		}
		// An empty Score extra is shown as 0.
		assertEquals("0", text(open(""), R.id.circle_game_over_tvw_score));
	}

	@Test
	public void replayStartsAGameAndQuitOpensTheMenu() {
		int[] buttons = { R.id.win_game_flt_footer_ibn_refresh, R.id.win_game_flt_footer_ibn_quit };
		Class<?>[] next = { GameActivity.class, MainMenuActivity.class };
		for (int i = 0; i < 2; i++) {
			GameOverActivity activity = open("10");
			activity.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(next[i].getName(), intent.getComponent().getClassName());
			// Both replay and quit finish the game-over screen after starting the next one.
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void sharingPostsTheScoreAndEndsInSuccess() {
		// Twitter signs in first, then is signed in already; Facebook has its own library.
		int[] buttons = { R.id.win_game_clt_share_img_twitter, R.id.win_game_clt_share_img_twitter,
				R.id.win_game_clt_share_img_facebook };
		String[] titles = { "Twitter", "Twitter", "Facebook" };
		GameOverActivity activity = open("1050");
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// Runs the pending show of the progress fragment now, since a commit otherwise waits
			// for the main looper.
			activity.getSupportFragmentManager().executePendingTransactions();
			assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PROGRESS));

			// Idling delivers the posted answers, which hide the progress fragment and show the
			// alert titled with the network.
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(activity.getSupportFragmentManager().findFragmentByTag(PROGRESS));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals(titles[i], shadowOf(dialog).getTitle());
			// The same message, built from the Score extra, is posted to every network.
			assertEquals("Poong Ring----My score is 1050", shadowOf(dialog).getMessage());
		}
	}
}
