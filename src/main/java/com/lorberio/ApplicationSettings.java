package com.lorberio;

public final class ApplicationSettings {
	public static float startingMoney = 100f;
	
	// fields
	public static int SPIN_NO_WIN = 0;
	/**
	 * Spin result codes. The bonus variants sit three above the plain ones, so 6 to 8 mirror 3 to
	 * 5 in a row.
	 */
	public static int SPIN_WIN_3_ROW = 3;
	public static int SPIN_WIN_4_ROW = 4;
	public static int SPIN_WIN_5_ROW = 5;
	public static int SPIN_WIN_3_WITH_BONUS_ROW = 6;
	public static int SPIN_WIN_4_WITH_BONUS_ROW = 7;
	public static int SPIN_WIN_5_WITH_BONUS_ROW = 8;
	
	// files
	public static String externalFSPath = "Documents/BarnyardBonanza/";
	
	// UI Settings
	public static String LOG_TAG = "Barnyard";
	public static float PROCESSED_ROW_PULSE = .85f; // number of seconds that a pulsing winning line display takes to make one complete loop.
}
