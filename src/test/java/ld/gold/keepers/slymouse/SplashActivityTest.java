/*
 * Checks the start-up screen launched from the app's launcher intent: it loads the sound setting
 * and the ranking font into Config, creates the score file when missing and keeps an existing one,
 * shows the splash background, and opens TopActivity after five seconds, once even when the splash
 * is recreated.
 */
package ld.gold.keepers.slymouse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.time.Duration;

import ld.gold.keepers.slymouse.common.Common;
import ld.gold.keepers.slymouse.common.Config;
import ld.gold.keepers.slymouse.common.ImageSizeSlice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends ScreenTest {

	private SplashActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Built from the launch intent, as the system starts the app.
		return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
	}

	@Test
	public void startShowsSplashThenOpensTitleAfterFiveSeconds() {
		Application app = RuntimeEnvironment.getApplication();
		// With the file gone and Config set against the stored "sound" preference, the asserts
		// below show both are rebuilt at start.
		app.deleteFile("highScore.dat");
		app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("sound", false).commit();
		Config.isSoundEnable = true;

		SplashActivity splash = launch();

		assertFalse(Config.isSoundEnable);
		assertNotNull(Config.fontRanking);
		// The missing file is created as an array of five zeros.
		assertArrayEquals(new int[5], (int[]) Common.getObjFromInternalFile(app, "highScore.dat"));
		assertNotNull(showing((ViewGroup) splash.findViewById(R.id.parent), ImageSizeSlice.SPLASH_BACKGROUND));
		assertEquals(320, ImageSizeSlice.SCREEN_WIDTH);

		// Back neither leaves nor stops the timer.
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Four seconds in, with back pressed, nothing has started; the fifth second starts
		// TopActivity and finishes the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(TopActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aSplashRecreatedBeforeFiveSecondsOpensTheTitleOnce() {
		Application app = RuntimeEnvironment.getApplication();
		// recreate replaces the splash before its delay ends, yet the application records only one
		// TopActivity start.
		Robolectric.buildActivity(SplashActivity.class).setup().recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(TopActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void storedScoresSurviveTheNextStart() {
		Application app = RuntimeEnvironment.getApplication();
		// Stored scores and sound on, with Config set to off, check that start-up reads the
		// preference and leaves the file as it was.
		Common.writeFileToInternal(app, "highScore.dat", new int[] { 9, 8, 7, 6, 5 });
		app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("sound", true).commit();
		Config.isSoundEnable = false;

		launch();

		assertTrue(Config.isSoundEnable);
		assertArrayEquals(new int[] { 9, 8, 7, 6, 5 }, (int[]) Common.getObjFromInternalFile(app, "highScore.dat"));
	}
}
