package ld.gold.keepers.slymouse.common;

import android.graphics.Typeface;

/**
 * Settings shared by every screen: whether the music plays, and the font of the score texts.
 * Common.initSetting fills both at start.
 */
public class Config {
	// Read from the "sound" preference; on until the player turns it off.
	public static boolean isSoundEnable = true;
	// Loaded from the font asset.
	public static Typeface fontRanking;
}
