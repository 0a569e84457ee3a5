/*
 * Checks a GamePlay view built in code: its radii hold still until startGame, shrink once it runs,
 * and reset restores the default; addRadiusForPlayer then widens the player ring by an eighth of
 * the default.
 */
package com.galnono.poong.ring.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	private void waitTicks() throws InterruptedException {
		// Lets real time pass before running the main looper's due tasks.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pulsesOnceStartedAndResets() throws Exception {
		GamePlay view = new GamePlay(RuntimeEnvironment.getApplication());
		float ring = view.getRadiusDefault();
		float player = view.getRadiusPlayer();
		waitTicks();
		assertEquals(ring, view.getRadiusDefault(), 0);

		view.startGame();
		waitTicks();
		assertTrue(view.getRadiusDefault() < ring);
		assertTrue(view.getRadiusPlayer() < player);

		view.reset();
		view.stopGame();
		assertEquals(ring, view.getRadiusDefault(), 0);
		view.addRadiusForPlayer();
		// The tolerance of 0.01 allows for float rounding in ring / 8.
		assertEquals(player + ring / 8, view.getRadiusPlayer(), 0.01);
	}
}
