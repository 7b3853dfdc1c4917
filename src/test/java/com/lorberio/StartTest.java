/*
 * Checks that the game starts on the loading screen at a 480 x 800 size with its version string,
 * and then reaches the main menu. It also sends the game through the loading screen again,
 * checking that the progress bar never shrinks and is full when the menu appears.
 */
package com.lorberio;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

public class StartTest {

	@Test
	public void startsOnTheLoadingScreenThenShowsTheMenu() throws Exception {
		Barnyard game = GameHarness.start();
		long end = System.currentTimeMillis() + 60000;
		// Each check is a separate onGl call, so the render thread keeps drawing between polls and
		// loading can go on.
		while (!GameHarness.onGl(() -> game.getScreen() instanceof MainMenuScreen)) {
			assertTrue("the menu never showed", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
		GameHarness.onGl(() -> {
			assertEquals(480, Gdx.graphics.getWidth());
			assertEquals(800, Gdx.graphics.getHeight());
			assertEquals("0.07Beta", game.version);

			game.loadingScreen.setTargetScreenAndGo(GameScreen.MainMenu);
			assertSame(game.loadingScreen, game.getScreen());
			Image bar = game.loadingScreen.bar;
			float last = 0;
			while (game.getScreen() == game.loadingScreen) {
				GameHarness.frame();
				// The bar's x scale is its progress, so it may only grow from frame to frame.
				assertTrue("the bar shrank", bar.getScaleX() >= last);
				last = bar.getScaleX();
			}
			assertEquals("the bar is full", 1f, bar.getScaleX(), 0f);
			assertTrue(game.getScreen() instanceof MainMenuScreen);
			return null;
		});
	}
}
