/*
 * Drives the LINHTEST screen through the native message bridge: fromNative feeds AndroidNDKHelper
 * a JSON message naming a method and its parameters, then runs the main looper so queued work
 * finishes, and sentToNative searches the log for calls the screen sent back. The tests cover the
 * pause overlay's three buttons and the final-score message that opens ResultActivity.
 */
package ld.gold.keepers.slymouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.easyndk.classes.AndroidNDKHelper;

import ld.gold.keepers.slymouse.common.ImageSizeSlice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class LINHTESTTest extends ScreenTest {
	private LINHTEST game;
	private ViewGroup frame;

	/**
	 * params is spliced into the JSON unquoted, so it must already be JSON object text such as {}
	 * or one holding ScoreGame.
	 */
	private void fromNative(String method, String params) throws Exception {
		AndroidNDKHelper.RecieveCppMessage(
				"{\"calling_method_name\":\"" + method + "\",\"calling_method_params\":" + params + "}");
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean sentToNative(String method) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidNDKHelper")) {
			if (item.msg.startsWith("to native: " + method)) {
				return true;
			}
		}
		return false;
	}

	private void open() {
		game = Robolectric.buildActivity(LINHTEST.class).setup().get();
		frame = (ViewGroup) game.findViewById(android.R.id.content);
		// The content frame's first child is the layout the pause overlay is added to; it starts
		// with no children.
		frame = (ViewGroup) frame.getChildAt(0);
	}

	@Test
	public void pauseOverlayResumesOpensManualAndGoesHome() throws Exception {
		open();
		assertEquals(0, frame.getChildCount());
		fromNative("pauseScreen", "{}");
		// Pausing adds four children, three of which are the buttons whose bitmaps are checked
		// below.
		assertEquals(4, frame.getChildCount());
		for (Bitmap icon : new Bitmap[] { ImageSizeSlice.GAME_REPLAY, ImageSizeSlice.GAME_MANUAL, ImageSizeSlice.GAME_GO_HOME }) {
			assertEquals(ImageSizeSlice.GAME_BUTTON_HEIGHT, icon.getHeight());
		}

		showing(frame, ImageSizeSlice.GAME_REPLAY).performClick();
		assertEquals(0, frame.getChildCount());
		assertTrue(sentToNative("resumeGame"));

		fromNative("pauseScreen", "{}");
		showing(frame, ImageSizeSlice.GAME_MANUAL).performClick();
		assertEquals(ManualActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		showing(frame, ImageSizeSlice.GAME_GO_HOME).performClick();
		assertEquals(0, frame.getChildCount());
		assertTrue(sentToNative("goHome"));
		// Go home only sends the request to native; the screen finishes when native answers with
		// its own goHome message.
		assertFalse(game.isFinishing());
		fromNative("goHome", "{}");
		assertTrue(game.isFinishing());
	}

	@Test
	public void finalScoreOpensTheResult() throws Exception {
		open();
		fromNative("dismissViewController", "{}");
		// Without ScoreGame nothing starts and the screen stays; with "120 pt" the number 120 is
		// passed on as the FINAL_SCORE extra.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(game.isFinishing());

		fromNative("dismissViewController", "{\"ScoreGame\":\"120 pt\"}");
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(120, result.getIntExtra(ResultActivity.FINAL_SCORE, -1));
		assertTrue(game.isFinishing());
	}
}
