/*
 * Checks the main menu under Robolectric: the manifest makes it the launcher, its buttons open the
 * game, tutorial and about screens, quit closes it, and the sound box sets the static
 * GamePlayOne.isSoundOff, which tearDown puts back.
 */
package com.galnono.poong.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.galnono.poong.ring.gameplay.GamePlayOne;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	private MainMenuActivity menu;

	@Before
	public void setUp() {
		// Sounds get a 500 ms length so Robolectric's MediaPlayer can prepare any that the menu
		// loads.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		menu = Robolectric.setupActivity(MainMenuActivity.class);
	}

	@After
	public void tearDown() {
		GamePlayOne.isSoundOff = false;
	}

	private Class<?> next(Activity activity) throws Exception {
		// getNextStartedActivity removes the intent it returns, so successive calls read the
		// started screens one by one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Class.forName(intent.getComponent().getClassName());
	}

	@Test
	public void launcherIsTheMainMenuWithItsButtons() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainMenuActivity.class.getName(), launch.getComponent().getClassName());
		for (int id : new int[] { R.id.main_menu_ibn_play, R.id.main_menu_ibn_help,
				R.id.main_menu_ibn_about, R.id.main_menu_ibn_quit }) {
			// isShown needs the view and all its parents to be visible.
			assertTrue(menu.findViewById(id).isShown());
		}
		assertEquals(1, ((android.view.ViewGroup) menu.findViewById(R.id.main_menu_flt_footer)).getChildCount());
	}

	@Test
	public void playHelpAndAboutOpenTheirScreens() throws Exception {
		menu.findViewById(R.id.main_menu_ibn_play).performClick();
		assertEquals(GameActivity.class, next(menu));
		// Play finishes the menu, so a fresh one is built for the next clicks.
		assertTrue(menu.isFinishing());

		menu = Robolectric.setupActivity(MainMenuActivity.class);
		menu.findViewById(R.id.main_menu_ibn_help).performClick();
		assertEquals(TutorialActivity.class, next(menu));
		// Help and about are clicked on the same menu, and each start is read in turn.
		menu.findViewById(R.id.main_menu_ibn_about).performClick();
		assertEquals(AboutActivity.class, next(menu));
	}

	@Test
	public void quitClosesTheMenu() {
		menu.findViewById(R.id.main_menu_ibn_quit).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void soundBoxTurnsSoundOffAndStaysChecked() {
		((CheckBox) menu.findViewById(R.id.main_menu_ibn_sound)).performClick();
		assertTrue(GamePlayOne.isSoundOff);

		// A second menu shows the box checked, so the choice outlives the first menu; clicking it
		// again turns sound back on.
		MainMenuActivity again = Robolectric.setupActivity(MainMenuActivity.class);
		assertTrue(((CheckBox) again.findViewById(R.id.main_menu_ibn_sound)).isChecked());
		((CheckBox) again.findViewById(R.id.main_menu_ibn_sound)).performClick();
		assertEquals(false, GamePlayOne.isSoundOff);
	}

	@Test
	public void aboutQuitOpensTheMainMenu() throws Exception {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		// Quit on the about screen returns to the menu and finishes the about screen.
		about.findViewById(R.id.about_game_footer_ibn_quit).performClick();
		assertEquals(MainMenuActivity.class, next(about));
		assertTrue(about.isFinishing());
	}
}
