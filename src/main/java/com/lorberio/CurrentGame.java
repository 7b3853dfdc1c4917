/*
 * Holds the running game's money, bet and audio toggles in one lazily created shared instance that
 * screens and actors read each frame. NewGame must run before any bet or score call, because score
 * and denomination start null. PayForPull pays for a pull by deducting the total bet, which is
 * denomination times lines. SetScore rounds new totals to cents and marks the game over at zero.
 */
package com.lorberio;

import java.math.BigDecimal;
import java.math.RoundingMode;

// acts as holder for information about the current game, as well as providing methods to save and load an in-progress game
public class CurrentGame {
	// Singleton access
	private static CurrentGame instance = null;
	
	protected CurrentGame() { }
	
	public static CurrentGame getInstance() {
		if(instance == null) {
			instance = new CurrentGame();
			instance.LoadGame();
		}
		
		return instance;
	}
	
	// game information
	private BigDecimal denomination;
	int lines;
	int pulls;
	
	boolean bGameOver;
	
	private BigDecimal score;
	
	// settings
	private boolean bMusic;
	private boolean bSound;
	
	public void NewGame(float startingMoney) {
		lines = 1;
		pulls = 0;
		score = new BigDecimal(startingMoney);
		denomination = new BigDecimal(1);
		
		bGameOver = false;
		
		bMusic = true;
		bSound = true;
	};
	
	public boolean PayForPull() {
		boolean bSpendMoney = false;
		
		// check for credits first
		BigDecimal test = score.subtract(getTotalBet());
		
		if(test.floatValue() >= 0) {
			bSpendMoney = true;
			score = test;
			pulls++;
		}
		
		return bSpendMoney;
	}
	
	public boolean LoadGame() {
       	return true;
	}
	
	public boolean SaveGame() {
        	return true;
	}
	
    public BigDecimal getLineBet() {
    	return denomination;
    }
    
    public BigDecimal getDenomination() {
    	return denomination;
    }

    public void setDenomination(BigDecimal nv) {
        denomination = nv;
    }

    // returns the total amount wagered on a single pull
	public BigDecimal getTotalBet() {
		return denomination.multiply(new BigDecimal(lines));		
	}

	public BigDecimal GetScore() {
		return score;
	}

	public void SetScore(BigDecimal newScore) {
		this.score = newScore;
		
		// Rounds to cents with half-even rounding: 2.345 becomes 234.5, then 234, then 2.34.
		score = score.multiply(new BigDecimal("100"));
		score = score.setScale(0, RoundingMode.HALF_EVEN);
		score = score.divide(new BigDecimal("100"));
		
		if (score.floatValue() == 0) {
			bGameOver = true;
		}
	}

	public boolean isbSound() {
		return bSound;
	}

	public void setbSound(boolean bSound) {
		this.bSound = bSound;
	}

	public boolean isbMusic() {
		return bMusic;
	}

	public void setbMusic(boolean bMusic) {
		this.bMusic = bMusic;
	}
	
}
