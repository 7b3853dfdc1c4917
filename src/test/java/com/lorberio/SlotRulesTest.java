/*
 * Checks the slot rules directly on fresh CurrentGame, Odds and ReelManager objects: the payout
 * formula, charging for a pull, game over at zero, button hit tests, row scoring and reel
 * contents. Tests that use the Odds singleton or set fields through GameHarness run inside
 * GameHarness.onGl, which also starts the game.
 */
package com.lorberio;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.math.BigDecimal;

import org.junit.Test;

public class SlotRulesTest {

	static CurrentGame newGame() {
		CurrentGame game = new CurrentGame();
		// Each new game starts with a balance of 100.
		game.NewGame(100f);
		return game;
	}

	@Test
	public void payoutIsHalfTheBetForThreeTheBetForFourFiveTimesForFiveTimesTheFieldsPayoff() throws Exception {
		Odds odds = new Odds();
		odds.ResetToDefaults();
		BigDecimal bet = new BigDecimal(2);
		String[] multipliers = {"0.5", "1", "5"};
		for (FieldType f : FieldType.values()) {
			// Each symbol's payoff is read from the public Odds field named after it plus
			// "Payoff".
			BigDecimal payoff = (BigDecimal) Odds.class.getField(f.name() + "Payoff").get(odds);
			for (int n = 3; n <= 5; n++) {
				BigDecimal expected = bet.multiply(new BigDecimal(multipliers[n - 3])).multiply(payoff);
				assertEquals(f + " x" + n, 0, expected.compareTo(odds.getPayout(f, bet, n)));
			}
		}
	}

	@Test
	public void payForPullRefusesABetAboveTheBalance() {
		CurrentGame game = newGame();
		game.lines = 7;
		game.setDenomination(new BigDecimal(20));
		// Seven lines at 20 cost 140, more than the 100 balance, so the pull is refused and
		// neither the balance nor the pull count changes.
		assertFalse(game.PayForPull());
		assertEquals(0, new BigDecimal(100).compareTo(game.GetScore()));
		assertEquals(0, game.pulls);
		game.setDenomination(new BigDecimal(10));
		// Seven lines at 10 cost 70, leaving 30.
		assertTrue(game.PayForPull());
		assertEquals(0, new BigDecimal(30).compareTo(game.GetScore()));
		assertEquals(1, game.pulls);
	}

	@Test
	public void aBalanceOfZeroEndsTheGame() {
		CurrentGame game = newGame();
		game.SetScore(new BigDecimal("0.01"));
		assertFalse(game.bGameOver);
		// The balance is compared by value, so 0.00 counts as zero and ends the game.
		game.SetScore(new BigDecimal("0.00"));
		assertTrue(game.bGameOver);
	}

	@Test
	public void simpleButtonHitsOnlyItsRectangleAndOnlyWhileEnabled() {
		// The button covers x 10 to 40 and y 20 to 60, so x 45 and y 65 each fall outside it.
		SimpleButton b = new SimpleButton(new TextureRegion(), null, 10, 20, 30, 40);
		assertSame(b, b.hit(15, 25, true));
		assertNull(b.hit(45, 25, true));
		assertNull(b.hit(15, 65, true));
		b.setEnabled(false);
		assertNull(b.hit(15, 25, true));
		b.setEnabled(true);
		assertSame(b, b.hit(15, 25, true));
	}

	/** A reel manager whose five reels each hold the one given stop; the odds come from the game. */
	static ReelManager reelsShowing(FieldType... row) throws Exception {
		ReelManager reels = new ReelManager();
		FieldType[][] reel = new FieldType[5][1];
		// Each reel holds one stop, so the stop of 0 passed by assertRowScores lands that symbol
		// in the row.
		for (int x = 0; x < 5; x++) reel[x][0] = row[x];
		GameHarness.set(reels, "reel", reel);
		return reels;
	}

	static void assertRowScores(int expected, BigDecimal paid, FieldType... row) throws Exception {
		CurrentGame game = newGame();
		// Scoring at stop 0 returns the symbol's code times ten plus its run, and pays the
		// bet-of-1 payout into the balance.
		assertEquals(expected, reelsShowing(row).processRowForWinning(game, new int[5]));
		assertEquals(0, new BigDecimal(100).add(paid).compareTo(game.GetScore()));
	}

	@Test
	public void aRowScoresFieldTimesTenPlusItsRunFromAnyReel() throws Exception {
		GameHarness.onGl(() -> {
			Odds odds = Odds.getInstance();
			FieldType h = FieldType.Hay, c = FieldType.Cow, p = FieldType.Pig, b = FieldType.Bonus;
			// Cow Cow Cow starting on the second reel still scores 7 x 10 + 3 = 73; Pig, with code
			// 3, scores 34 for four, and Bonus, with code 8, scores 85 for five.
			assertRowScores(73, odds.getPayout(c, BigDecimal.ONE, 3), h, c, c, c, p);
			assertRowScores(34, odds.getPayout(p, BigDecimal.ONE, 4), p, p, p, p, h);
			assertRowScores(85, odds.getPayout(b, BigDecimal.ONE, 5), b, b, b, b, b);
			// Alternating symbols leave no run of three, so the score is 0 and nothing is paid.
			assertRowScores(0, BigDecimal.ZERO, h, c, h, c, h);
			return null;
		});
	}

	@Test
	public void eachGeneratedReelHoldsExactlyTheCountsInTheOdds() throws Exception {
		GameHarness.onGl(() -> {
			ReelManager reels = new ReelManager();
			for (int x = 0; x < reels.getNumberOfReels(); x++) {
				for (FieldType f : FieldType.values()) {
					int count = 0;
					for (int i = 0; i < reels.getReelSize(); i++) if (reels.getStop(x, i) == f) count++;
					// The count expected on each reel is read from the public Odds field named
					// after the symbol.
					assertEquals(f + " on reel " + x, Odds.class.getField(f.name()).get(Odds.getInstance()), count);
				}
			}
			return null;
		});
	}
}
