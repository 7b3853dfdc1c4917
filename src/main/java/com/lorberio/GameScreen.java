package com.lorberio;

// enumeration of the various screens in the game.  Used primary by the LoadingScreen to know what it's loading content for.
public enum GameScreen {
	/**
	 * Only MainMenu and MainSlot have asset sets and a screen to switch to.
	 */
	MainMenu,
	MainSlot,
	BonusGame1,
	BonusGame2,
	HighScores,
	Credits
}
