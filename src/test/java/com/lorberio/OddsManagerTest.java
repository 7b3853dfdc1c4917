/*
 * Tests the odds manager screen, which runs batches of simulated games and edits the symbol counts
 * and payoffs in the Odds singleton. The screen is opened from the menu, and opening it runs one
 * batch. Keys reach the screen only as keyUp events, and batch results are checked against
 * Odds.getPayout. The odds are saved to and loaded from a text file under the user's home folder,
 * which persists between tests along with the singleton.
 */
package com.lorberio;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class OddsManagerTest {
	/**
	 * The save file that keys 2 and 3 write and read; the tests overwrite and delete it.
	 */
	static final File ODDS_FILE = new File(System.getProperty("user.home"), "Documents/BarnyardBonanza/oddsCore006b.txt");
	/**
	 * Symbols in the order that indexes 1 to 8 of the screen's hit and payout arrays use, which is
	 * also the order of the count,payoff pairs in the save file.
	 */
	static final FieldType[] FIELDS = {FieldType.Hay, FieldType.Chicken, FieldType.Pig, FieldType.Farmers_Daughter,
			FieldType.Tractor, FieldType.Horse, FieldType.Cow, FieldType.Bonus};

	/** The odds manager as the red button on the menu opens it; opening runs a batch. */
	static OddsManagerScreen open() throws InterruptedException {
		GameHarness.menu();
		// The red button on the menu.
		GameHarness.click(440, 33);
		assertTrue(GameHarness.game.getScreen() instanceof OddsManagerScreen);
		return (OddsManagerScreen) GameHarness.game.getScreen();
	}

	static void keys(int... keys) {
		// The screen is expected to act on key release, so only keyUp is sent.
		for (int k : keys) Gdx.input.getInputProcessor().keyUp(k);
	}

	static void assertBatchAddsUp(OddsManagerScreen s, int size) throws Exception {
		// Each simulated game is counted as either won or lost.
		assertEquals(size, s.won + s.lost);
		int[][] hits = {(int[]) GameHarness.get(s, "hit3"), (int[]) GameHarness.get(s, "hit4"), (int[]) GameHarness.get(s, "hit5")};
		BigDecimal[] payout = (BigDecimal[]) GameHarness.get(s, "hitPayout");
		Odds odds = Odds.getInstance();
		// Slot 0 of hit3 holds pulls without a win; adding every symbol's 3-, 4- and 5-of-a-kind
		// hits to it must give the total pull count.
		int pulls = hits[0][0];
		BigDecimal all = BigDecimal.ZERO;
		for (int f = 1; f <= 8; f++) {
			BigDecimal expected = BigDecimal.ZERO;
			for (int n = 3; n <= 5; n++) {
				pulls += hits[n - 3][f];
				// A symbol's expected payout adds the bet-of-1 payout for each run length times
				// its hit count; two Cow runs of four add 2 x getPayout(Cow, 1, 4).
				expected = expected.add(odds.getPayout(FIELDS[f - 1], BigDecimal.ONE, n).multiply(new BigDecimal(hits[n - 3][f])));
			}
			assertEquals(FIELDS[f - 1].toString(), 0, expected.compareTo(payout[f]));
			all = all.add(payout[f]);
		}
		assertEquals(GameHarness.get(s, "totalMassPulls"), pulls);
		assertTrue("a batch pays something", all.signum() > 0);
	}

	@Test
	public void batchesOnOpeningAndOnEnterTallyEveryPull() throws Exception {
		GameHarness.onGl(() -> {
			OddsManagerScreen s = open();
			assertBatchAddsUp(s, 100);
			// A comma divides the batch size by ten, from 100 to 10, and ENTER runs a new batch of
			// that size.
			keys(Keys.COMMA, Keys.ENTER);
			assertBatchAddsUp(s, 10);
			GameHarness.frame();

			// With nothing paid back, each game is exactly the 100 pulls that $100 pays for.
			Odds odds = Odds.getInstance();
			// With every payoff zero, each of the 10 games loses its $100 at $1 a pull, which
			// gives exactly 1000 pulls.
			odds.HayPayoff = odds.ChickenPayoff = odds.PigPayoff = odds.Farmers_DaughterPayoff = BigDecimal.ZERO;
			odds.TractorPayoff = odds.HorsePayoff = odds.CowPayoff = odds.BonusPayoff = BigDecimal.ZERO;
			keys(Keys.ENTER);
			assertEquals(10, s.lost);
			assertEquals(1000, GameHarness.get(s, "totalMassPulls"));
			return null;
		});
	}

	@Test
	public void keysEditTheSelectedRowAndTheIncrements() throws Exception {
		GameHarness.onGl(() -> {
			OddsManagerScreen s = open();
			Odds odds = Odds.getInstance();
			keys(Keys.UP);
			assertEquals(1, GameHarness.get(s, "currentEditing"));
			// DOWN raises the row and stops at 8; the following UP selects row 7, which is Cow in
			// FIELDS order.
			keys(Keys.DOWN, Keys.DOWN, Keys.DOWN, Keys.DOWN, Keys.DOWN, Keys.DOWN, Keys.DOWN, Keys.DOWN);
			assertEquals(8, GameHarness.get(s, "currentEditing"));
			keys(Keys.UP);
			assertEquals(7, GameHarness.get(s, "currentEditing"));

			int cow = odds.Cow;
			keys(Keys.E);
			assertEquals(cow + 1, odds.Cow);
			// P raises the count step from 1 to 2, so W then takes 2 off the count that E raised
			// by 1.
			keys(Keys.P, Keys.W);
			assertEquals(cow - 1, odds.Cow);
			keys(Keys.W, Keys.W, Keys.W);
			assertEquals("W stops at 0", 0, odds.Cow);
			// O lowers the count step back to 1.
			keys(Keys.O);
			assertEquals(1, s.sizeOfOddsIncrement);

			BigDecimal payoff = odds.CowPayoff;
			keys(Keys.D);
			assertEquals(payoff.add(BigDecimal.TEN), odds.CowPayoff);
			// D adds the payout step of 10; L raises the step to 100, so S then leaves the payoff
			// 90 below where it started.
			keys(Keys.L, Keys.S);
			assertEquals(payoff.subtract(new BigDecimal(90)), odds.CowPayoff);
			keys(Keys.K, Keys.K, Keys.K);
			assertEquals("K stops at 1", 1, s.sizeOfPayoutIncrement);

			// A period multiplies the batch size by ten, from 100 to 1000; four commas go 1000,
			// 100, 10, 1, and the last stays at 1.
			keys(Keys.PERIOD);
			assertEquals(1000, s.numberOfSimsToRun);
			keys(Keys.COMMA, Keys.COMMA, Keys.COMMA, Keys.COMMA);
			assertEquals("',' stops at 1", 1, s.numberOfSimsToRun);
			GameHarness.frame();
			return null;
		});
	}

	@Test
	public void savedOddsLoadBackAndABadFileGivesTheDefaults() throws Exception {
		GameHarness.onGl(() -> {
			OddsManagerScreen s = open();
			Odds odds = Odds.getInstance();
			// Hay, the row selected on opening, has a default payoff of 1. D raises it to 11, key
			// 2 saves, and the second D raises it to 21; key 3 then loads the saved 11 back.
			keys(Keys.D, Keys.NUM_2, Keys.D);
			assertEquals(new BigDecimal(21), odds.HayPayoff);
			keys(Keys.NUM_3);
			assertEquals(new BigDecimal(11), odds.HayPayoff);

			// A short file cannot be read as odds, so loading falls back to the defaults and
			// writes them back out.
			Files.write(ODDS_FILE.toPath(), "9,9,9".getBytes(StandardCharsets.UTF_8));
			keys(Keys.NUM_3);
			assertEquals(new BigDecimal(1), odds.HayPayoff);
			// The file holds count,payoff for each symbol in FIELDS order, from Hay 5,1 to Bonus
			// 2,60.
			assertEquals("5,1,4,20,3,40,1,200,0,100,4,30,4,25,2,60", new String(Files.readAllBytes(ODDS_FILE.toPath()), StandardCharsets.UTF_8));
			return null;
		});
	}

	@Test
	public void oddsOnAFreshHomeAreTheDefaultsAndAreWritten() throws Exception {
		GameHarness.onGl(() -> {
			ODDS_FILE.delete();
			// Deleting the file and clearing the singleton makes getInstance build its odds as it
			// would on a fresh home.
			GameHarness.set(Odds.class, "instance", null);
			Odds odds = Odds.getInstance();
			assertEquals(5, odds.Hay);
			assertEquals(new BigDecimal(60), odds.BonusPayoff);
			assertEquals("5,1,4,20,3,40,1,200,0,100,4,30,4,25,2,60", new String(Files.readAllBytes(ODDS_FILE.toPath()), StandardCharsets.UTF_8));
			return null;
		});
	}

	@Test
	public void gReturnsToTheMenuThroughTheLoadingScreen() throws Exception {
		GameHarness.onGl(() -> {
			open();
			// Key G goes back through the loading screen rather than straight to the menu.
			keys(Keys.G);
			assertSame(GameHarness.game.loadingScreen, GameHarness.game.getScreen());
			GameHarness.frames(MainMenuScreen.class);
			return null;
		});
	}
}
