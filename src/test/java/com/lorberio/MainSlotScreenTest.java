/*
 * Drives the slot screen inside the running game. Each test opens the screen from the menu, clicks
 * spin, bet, lines and other buttons at fixed layout points, and steps frames. It then checks the
 * balance, the landed symbols, the drawn text, the line selection, the game-over panel, the
 * powerup shop and the debug keys. Private fields and one private method are reached by
 * reflection, and every test body runs on the render thread through GameHarness.onGl.
 */
package com.lorberio;

import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MainSlotScreenTest {
	/**
	 * Button centres in the 480 x 800 layout, with y counted from the bottom; GameHarness.click
	 * turns them into screen coordinates.
	 */
	static final float SPIN_X = 367, SPIN_Y = 307, BET_X = 214, BET_Y = 354, LINES_X = 95, LINES_Y = 354;

	/** The slot screen as Play on the menu opens it, through the loading screen. */
	static MainSlotScreen slot() throws Exception {
		GameHarness.menu();
		// The Play button; the click switches to the loading screen at once, which the next line
		// asserts before frames step on to the slot screen.
		GameHarness.click(240, 290);
		assertSame(GameHarness.game.loadingScreen, GameHarness.game.getScreen());
		return GameHarness.frames(MainSlotScreen.class);
	}

	static boolean flag(MainSlotScreen s, String name) throws Exception {
		// The named field has to be a boolean, or this unboxing cast fails.
		return (Boolean) GameHarness.get(s, name);
	}

	/** Steps frames until the reels have landed and the win check has run; returns how many. */
	static int untilLanded(MainSlotScreen s) throws Exception {
		int n = 0;
		// The loop waits for bStopped to be set and for bNeedCheckForWin to clear, so the win has
		// already been paid when it returns; it fails after 1000 frames.
		while (!flag(s, "bStopped") || flag(s, "bNeedCheckForWin")) {
			GameHarness.frame();
			assertTrue("the reels never stopped", ++n < 1000);
		}
		return n;
	}

	static BigDecimal balance() {
		return CurrentGame.getInstance().GetScore();
	}

	/** The landed symbol that column x shows at height y, read from the tile's region. */
	static FieldType shown(MainSlotScreen s, int x, float y) throws Exception {
		// The private region lookup gives the region of each symbol, so a tile's symbol is found
		// by matching the region's x and y against each symbol in turn.
		Method regionOf = MainSlotScreen.class.getDeclaredMethod("getRegionForFieldType", FieldType.class);
		regionOf.setAccessible(true);
		for (Image tile : ((Image[][]) GameHarness.get(s, "reelImages"))[x]) {
			// The float is compared exactly, so y has to be one of the exact landed heights used
			// in these tests, such as 470, 550 or 630.
			if (tile.getY() != y) continue;
			TextureRegion r = ((TextureRegionDrawable) tile.getDrawable()).getRegion();
			for (FieldType f : FieldType.values()) {
				TextureRegion e = (TextureRegion) regionOf.invoke(s, f);
				if (e.getRegionX() == r.getRegionX() && e.getRegionY() == r.getRegionY()) return f;
			}
		}
		throw new AssertionError("no tile of column " + x + " at " + y);
	}

	@Test
	public void spinPaysTheBetStopsAfterTwoSecondsAndPaysEveryWinningLine() throws Exception {
		GameHarness.onGl(() -> {
			MainSlotScreen s = slot();
			// Lines start at 1 and step up by one per click, so six clicks give 7 lines; at a
			// denomination of 1 a spin then costs 7.
			for (int i = 0; i < 6; i++) GameHarness.click(LINES_X, LINES_Y);
			Odds odds = Odds.getInstance();
			odds.Hay = 20;
			// With Hay given a count of 20 and every other symbol 0, the reels for this spin hold
			// only Hay, so every line lands five Hay.
			odds.Chicken = odds.Pig = odds.Farmers_Daughter = odds.Tractor = odds.Horse = odds.Cow = odds.Bonus = 0;
			BigDecimal before = balance();
			GameHarness.click(SPIN_X, SPIN_Y);
			// The bet is taken on the click itself, before any frame is rendered.
			assertEquals(0, before.subtract(new BigDecimal(7)).compareTo(balance()));
			int frames = untilLanded(s);
			// At 1/60 s per frame, two seconds is 120 frames; the upper bound of 200 leaves room
			// for landing and the win check.
			assertTrue("stopped after " + frames + " frames", frames >= 120 && frames < 200);

			// Each of the 7 lines pays five Hay at a bet of 1, so the total win is seven times
			// that payout.
			BigDecimal won = odds.getPayout(FieldType.Hay, BigDecimal.ONE, 5).multiply(new BigDecimal(7));
			assertEquals(0, before.subtract(new BigDecimal(7)).add(won).compareTo(balance()));
			// Every line won, so every line image is expected to flash.
			for (PayoutLine line : (PayoutLine[]) GameHarness.get(s, "lineImages")) assertTrue(line.bFlashing);
			Poptext pop = (Poptext) GameHarness.get(s, "scoreChangePop");
			assertTrue(pop.bRunning);
			// The popup's start text is "$" followed by the BigDecimal's string form, so the scale
			// of the win shows in the text.
			assertEquals("$" + won, pop.startVal);
			ParticleEffect coins = (ParticleEffect) GameHarness.get(s, "coinGusher");
			// The medium coin effect is told apart by the particle limit of 40 on its first
			// emitter.
			assertEquals("the medium coin effect", 40, coins.getEmitters().first().getMaxParticleCount());
			return null;
		});
	}

	@Test
	public void aSecondPressStopsTheReelsAndTheMiddleRowIsScored() throws Exception {
		GameHarness.onGl(() -> {
			MainSlotScreen s = slot();
			BigDecimal before = balance();
			GameHarness.click(SPIN_X, SPIN_Y);
			for (int i = 0; i < 10; i++) GameHarness.frame();
			GameHarness.click(SPIN_X, SPIN_Y);
			// A second press ten frames into the spin stops the reels early, well before the
			// two-second stop.
			assertTrue(untilLanded(s) < 60);

			FieldType[] row = new FieldType[5];
			// Row y 550 is the middle of the three landed rows that the key-D test reads at 630,
			// 550 and 470.
			for (int x = 0; x < 5; x++) row[x] = shown(s, x, 550);
			// This finds the longest run of equal neighbours anywhere in the row, keeping the
			// first on a tie because of the strict comparison; for Hay Cow Cow Cow Pig, run goes
			// 1, 2, 3, 1, so best is 3 and sym is Cow.
			int best = 1, run = 1;
			FieldType sym = row[0];
			for (int x = 1; x < 5; x++) {
				run = row[x] == row[x - 1] ? run + 1 : 1;
				if (run > best) { best = run; sym = row[x]; }
			}
			// Only a run of three or more pays; it is priced at a bet of 1, the denomination with
			// one line.
			BigDecimal won = best >= 3 ? Odds.getInstance().getPayout(sym, BigDecimal.ONE, best) : BigDecimal.ZERO;
			assertEquals(0, before.subtract(BigDecimal.ONE).add(won).compareTo(balance()));

			// The next spin first shows each column from its own last stop on the new reel.
			int[] stop = ((int[]) GameHarness.get(s, "stop")).clone();
			GameHarness.click(SPIN_X, SPIN_Y);
			ReelManager reels = (ReelManager) GameHarness.get(s, "reels");
			for (int x = 0; x < 5; x++)
				for (int cy = 0; cy < 4; cy++) assertEquals(reels.GetFieldAtStop(x, stop[x] + cy), shown(s, x, 470 + 80 * cy));
			return null;
		});
	}

	@Test
	public void betStepsThroughTheDenominations() throws Exception {
		GameHarness.onGl(() -> {
			slot();
			// Starting from a denomination of 1, each click moves to the next value and 50 wraps
			// round to 0.01, so the eleven clicks end back at 1.
			for (String d : new String[] {"2", "3", "5", "10", "20", "50", "0.01", "0.05", "0.25", "0.5", "1"}) {
				GameHarness.click(BET_X, BET_Y);
				assertEquals(0, new BigDecimal(d).compareTo(CurrentGame.getInstance().getDenomination()));
			}
			return null;
		});
	}

	@Test
	public void theTextPanelShowsDenominationBalanceAndLines() throws Exception {
		GameHarness.onGl(() -> {
			MainSlotScreen s = slot();
			List<String> drawn = new ArrayList<>();
			// The text panel's font is swapped by reflection for one that records each string
			// passed to this draw overload; text drawn through other overloads is not recorded.
			GameHarness.set(GameHarness.get(s, "ingameTextUi"), "fontSix", new BitmapFont(Gdx.files.internal("drawable/sixpk.fnt")) {
				@Override
				public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
					drawn.add(text.toString());
					return super.draw(batch, text, x, y);
				}
			});
			GameHarness.click(BET_X, BET_Y);
			GameHarness.click(LINES_X, LINES_Y);
			GameHarness.frame();
			// After one bet click and one lines click, the panel is expected to show a $2
			// denomination, a $100 balance and 2 lines.
			assertTrue(drawn.toString(), drawn.containsAll(Arrays.asList("$2", "$100", "2")));
			return null;
		});
	}

	@Test
	public void linesStepOneToSevenBackToOneAndOnlyWhileStopped() throws Exception {
		GameHarness.onGl(() -> {
			MainSlotScreen s = slot();
			PayoutLine[] lines = (PayoutLine[]) GameHarness.get(s, "lineImages");
			// Each click adds a line and activates that line's image, lines[n - 1].
			for (int n = 2; n <= 7; n++) {
				GameHarness.click(LINES_X, LINES_Y);
				assertEquals(n, CurrentGame.getInstance().lines);
				assertTrue(lines[n - 1].isbActive());
			}
			// The eighth click wraps back to 1, leaving only the first line active.
			GameHarness.click(LINES_X, LINES_Y);
			assertEquals(1, CurrentGame.getInstance().lines);
			for (int i = 0; i < 7; i++) assertEquals(i == 0, lines[i].isbActive());

			GameHarness.click(SPIN_X, SPIN_Y);
			// While the reels spin, the lines button has no effect.
			GameHarness.click(LINES_X, LINES_Y);
			assertEquals(1, CurrentGame.getInstance().lines);
			return null;
		});
	}

	@Test
	public void cashOutEndsTheGameAndAShortBalanceCannotSpin() throws Exception {
		GameHarness.onGl(() -> {
			MainSlotScreen s = slot();
			// The cash-out button.
			GameHarness.click(367, 224);
			assertTrue(CurrentGame.getInstance().bGameOver);
			GameOverDisplay over = (GameOverDisplay) GameHarness.get(s, "gameoverShow");
			for (int i = 0; i < 60; i++) GameHarness.frame();
			// Sixty frames are enough for the GAME OVER panel to come to rest at offset 600.
			assertEquals("GAME OVER slid into place", 600f, over.yOffset, 0f);
			BigDecimal before = balance();
			GameHarness.click(SPIN_X, SPIN_Y);
			GameHarness.click(BET_X, BET_Y);
			GameHarness.click(LINES_X, LINES_Y);
			// Once the game is over, spin, bet and lines all leave the balance, denomination and
			// lines as they were.
			assertEquals(before, balance());
			assertFalse(flag(s, "bSpinning"));
			assertFalse("idle reels are not stopped and scored again", flag(s, "bStopping"));
			assertEquals(0, BigDecimal.ONE.compareTo(CurrentGame.getInstance().getDenomination()));
			assertEquals(1, CurrentGame.getInstance().lines);

			s = slot();
			// Half a dollar is less than a one-line bet at a denomination of 1, so the spin is
			// refused and nothing is charged.
			CurrentGame.getInstance().SetScore(new BigDecimal("0.5"));
			GameHarness.click(SPIN_X, SPIN_Y);
			assertFalse(flag(s, "bSpinning"));
			assertEquals(0, new BigDecimal("0.5").compareTo(balance()));
			return null;
		});
	}

	@Test
	public void thePowerupShopSlidesInAndOut() throws Exception {
		GameHarness.onGl(() -> {
			MainSlotScreen s = slot();
			PowerupShop shop = (PowerupShop) GameHarness.get(s, "powerupShopGroup");
			// The shop button; after 60 frames the shop rests 65 below the top of the 800-high
			// layout.
			GameHarness.click(367, 154);
			for (int i = 0; i < 60; i++) GameHarness.frame();
			assertEquals(800 - shop.shopImage.getHeight() - 65, shop.getY(), 0f);
			// This point, 260 to the right of the shop's x and 25 above its y, is the control that
			// sends the shop back up to 850, above the visible top.
			GameHarness.click(shop.getX() + 180 + 80, shop.getY() + 25);
			for (int i = 0; i < 60; i++) GameHarness.frame();
			assertEquals(850, shop.getY(), 0f);
			return null;
		});
	}

	@Test
	public void keyDLogsTheLandedRowsAndKeyOOpensTheOddsManager() throws Exception {
		GameHarness.onGl(() -> {
			MainSlotScreen s = slot();
			GameHarness.click(SPIN_X, SPIN_Y);
			// The second press stops the spin at once so the test does not have to wait.
			GameHarness.click(SPIN_X, SPIN_Y);
			untilLanded(s);
			List<String> logged = new ArrayList<>();
			ApplicationLogger real = Gdx.app.getApplicationLogger();
			// The logger is swapped to capture messages and put back in the finally block, so
			// later tests log normally even if the key handler throws.
			Gdx.app.setApplicationLogger(new ApplicationLogger() {
				public void log(String tag, String message) { logged.add(message); }
				public void log(String tag, String message, Throwable e) { logged.add(message); }
				public void error(String tag, String message) { logged.add(message); }
				public void error(String tag, String message, Throwable e) { logged.add(message); }
				public void debug(String tag, String message) { logged.add(message); }
				public void debug(String tag, String message, Throwable e) { logged.add(message); }
			});
			try {
				Gdx.input.getInputProcessor().keyTyped('d');
			} finally {
				Gdx.app.setApplicationLogger(real);
			}
			List<String> rows = new ArrayList<>();
			// Rows are built top to bottom, in the format the dump is expected to log.
			for (float y : new float[] {630, 550, 470}) {
				StringBuilder row = new StringBuilder("Dump Reel:");
				for (int x = 0; x < 5; x++) row.append(' ').append(shown(s, x, y));
				rows.add(row.toString());
			}
			// The first captured message is not a row, so the three rows are compared with
			// messages 1 to 3.
			assertEquals(rows, logged.subList(1, 4));

			Gdx.input.getInputProcessor().keyTyped('o');
			assertTrue(GameHarness.game.getScreen() instanceof OddsManagerScreen);
			return null;
		});
	}
}
