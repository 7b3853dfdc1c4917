/*
 * Builds five reels of farm symbols from the counts in Odds and scores a row of stops against
 * them. Each reel holds every symbol exactly as many times as its count, in random order, so all
 * reels share one length. processRowForWinning looks up the symbol at each reel's stop, checks for
 * runs of three, four and five equal neighbours, adds the matching payout to the game's score and
 * returns a code for the win.
 */
package com.lorberio;

import java.util.Random;

public class ReelManager {

	private FieldType[][] reel;
	public Odds odds;

	public ReelManager() {
		this.odds = Odds.getInstance();
		this.generateReel();
	}

	/**
	 * A stop past the end wraps by subtracting the length once: with 40 stops, stop 42 reads index
	 * 2; only stops below twice the length map into the reel.
	 */
	public FieldType GetFieldAtStop(int reelIndex, int stop) {
		if (stop >= reel[reelIndex].length) {
			stop -= reel[reelIndex].length;
		}
		return reel[reelIndex][stop];
	}

	public void generateReel() {
		odds = Odds.getInstance();

		reel = new FieldType[5][odds.Bonus + odds.Chicken + odds.Cow
				+ odds.Farmers_Daughter + odds.Hay + odds.Horse + odds.Pig
				+ odds.Tractor];

		PopulateReel(0);
		PopulateReel(1);
		PopulateReel(2);
		PopulateReel(3);
		PopulateReel(4);
	}

	private void PopulateReel(int reelIndex) {
		int cntBonus = odds.Bonus;
		int cntChicken = odds.Chicken;
		int cntCow = odds.Cow;
		int cntFD = odds.Farmers_Daughter;
		int cntHay = odds.Hay;
		int cntHorse = odds.Horse;
		int cntPig = odds.Pig;
		int cntTractor = odds.Tractor;

		Random rng = new Random();

		int test = 0;

		// Each pass draws one of eight symbols; if that symbol's count is used up, --y makes the
		// same slot be drawn again, so the loop ends only once every count is spent and the reel
		// is full.
		for (int y = 0; y < reel[0].length; y++) {
			test = rng.nextInt(8);
			switch (test) {
			case 0:
				if (cntBonus > 0) {
					cntBonus--;
					reel[reelIndex][y] = FieldType.Bonus;
				} else
					--y;
				break;
			case 1:
				if (cntChicken > 0) {
					cntChicken--;
					reel[reelIndex][y] = FieldType.Chicken;
				} else
					--y;
				break;
			case 2:
				if (cntCow > 0) {
					cntCow--;
					reel[reelIndex][y] = FieldType.Cow;
				} else
					--y;
				break;
			case 3:
				if (cntFD > 0) {
					cntFD--;
					reel[reelIndex][y] = FieldType.Farmers_Daughter;
				} else
					--y;
				break;
			case 4:
				if (cntHay > 0) {
					cntHay--;
					reel[reelIndex][y] = FieldType.Hay;
				} else
					--y;
				break;
			case 5:
				if (cntHorse > 0) {
					cntHorse--;
					reel[reelIndex][y] = FieldType.Horse;
				} else
					--y;
				break;
			case 6:
				if (cntPig > 0) {
					cntPig--;
					reel[reelIndex][y] = FieldType.Pig;
				} else
					--y;
				break;
			case 7:
				if (cntTractor > 0) {
					cntTractor--;
					reel[reelIndex][y] = FieldType.Tractor;
				} else
					--y;
				break;
			default:
				break;
			}
		}
	}

	public int getReelSize() {
		return reel[0].length;
	}

	public int getNumberOfReels() {
		return reel.length;
	}

	public FieldType getStop(int i, int x) {
		return reel[i][x];
	}

	/**
	 * processRowForWinning This is probably not the best way of running this
	 * kind of logic but it's quick to write...
	 * 
	 * @param game
	 * @param row
	 */
	public int processRowForWinning(CurrentGame game, int[] row) {
		// Result is 0 for no win, else the run length plus a tens code for the symbol: four Pigs
		// give 4 + 30 = 34, five Cows give 75.
		int response = 0;
		// first, check for 3 in a row
		FieldType check = checkForNInARow(row, 3);
		// Checking for 4 and 5 only after 3 is enough because any longer run contains a shorter
		// one.
		if (check != null) {
			// check for 4 in a row
			FieldType check2 = checkForNInARow(row, 4);
			if (check2 != null) {
				// 4 in a row was found
				// check for 5 in a row
				FieldType check3 = checkForNInARow(row, 5);
				if (check3 != null) {
					game.SetScore(game.GetScore().add(
							odds.getPayout(check3, game.getLineBet(),
									ApplicationSettings.SPIN_WIN_5_ROW)));
					response = 5;
					check = check3;
				} else {
					game.SetScore(game.GetScore().add(
							odds.getPayout(check2, game.getLineBet(),
									ApplicationSettings.SPIN_WIN_4_ROW)));
					response = 4;
					check = check2;
				}
			} else {
				game.SetScore(game.GetScore().add(
						odds.getPayout(check, game.getLineBet(),
								ApplicationSettings.SPIN_WIN_3_ROW)));
				response = 3;
			}
		}
		if (response > 0) {
			switch (check) {
			case Hay:
				response += 10;
				break;
			case Chicken:
				response += 20;
				break;
			case Pig:
				response += 30;
				break;
			case Farmers_Daughter:
				response += 40;
				break;
			case Tractor:
				response += 50;
				break;
			case Horse:
				response += 60;
				break;
			case Cow:
				response += 70;
				break;
			case Bonus:
				response += 80;
				break;
			default:
				break;
			}
		}
		return response;
	}

	/**
	 * checkForNInARow Does exactly what it says, returns the field type of the
	 * N in a row
	 * 
	 * @param row
	 * @param targetSize
	 */
	private FieldType checkForNInARow(int[] row, int targetSize) {
		FieldType response = null;
		int foundMatch = 1;
		FieldType[] types = new FieldType[5];

		// load the reel indices...
		types[0] = reel[0][row[0]];
		types[1] = reel[1][row[1]];
		types[2] = reel[2][row[2]];
		types[3] = reel[3][row[3]];
		types[4] = reel[4][row[4]];

		// now check for sequences matching size...
		FieldType last = types[0];
		// A run may start at any reel, since the counter resets on a mismatch: for Cow, Pig, Pig,
		// Pig, Hay a target of 3 returns Pig. The response is set when the counter equals
		// targetSize, so a run longer than the target still reports its symbol.
		for (int x = 1; x < 5; x++) {
			if (last == types[x]) {
				//...they match!
				foundMatch++;
				if (foundMatch == targetSize)
					response = last;
			} else
				// reset our match counter and update the last variable
				foundMatch = 1;
			
			last = types[x];
		}

		return response;
	}
}
