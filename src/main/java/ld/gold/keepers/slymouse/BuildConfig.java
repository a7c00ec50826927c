package ld.gold.keepers.slymouse;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
