/*
 * Checks that the main menu's music and sound buttons each flip their setting in CurrentGame and
 * swap the button's icon with it. Each test runs on the render thread through GameHarness.onGl. It
 * reaches the menu through the loading screen, reads the button from the menu by reflection, and
 * then clicks it twice, so both directions are checked.
 */
package com.lorberio;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.function.BooleanSupplier;

import org.junit.Test;

public class MainMenuTest {

	/** The frame of smalluibuttons.png that the button showed on the last frame: x 0 is on, x 32 off. */
	static int shownFrameX(ImageButton button) {
		// The cast expects the button image to hold a TextureRegionDrawable; the region's x is
		// what tells the two frames apart.
		return ((TextureRegionDrawable) button.getImage().getDrawable()).getRegion().getRegionX();
	}

	static void clickFlipsSettingAndIcon(String button, float x, float y, BooleanSupplier setting) throws Exception {
		GameHarness.onGl(() -> {
			MainMenuScreen menu = GameHarness.menu();
			ImageButton b = (ImageButton) GameHarness.get(menu, button);
			// Two rounds flip the setting one way and back, so the setting ends as it started.
			for (int i = 0; i < 2; i++) {
				boolean before = setting.getAsBoolean();
				// A frame is rendered first so the icon has caught up with the current setting
				// before it is compared.
				GameHarness.frame();
				assertEquals(before ? 0 : 32, shownFrameX(b));
				GameHarness.click(x, y);
				// The setting is checked after this frame, and the icon is expected to show the
				// new state only once the frame has been drawn.
				GameHarness.frame();
				assertEquals(!before, setting.getAsBoolean());
				assertEquals(before ? 32 : 0, shownFrameX(b));
			}
			return null;
		});
	}

	@Test
	public void musicButtonFlipsTheMusicSettingAndItsIcon() throws Exception {
		clickFlipsSettingAndIcon("music", 156, 136, () -> CurrentGame.getInstance().isbMusic());
	}

	@Test
	public void soundButtonFlipsTheSoundSettingAndItsIcon() throws Exception {
		clickFlipsSettingAndIcon("sound", 216, 136, () -> CurrentGame.getInstance().isbSound());
	}
}
