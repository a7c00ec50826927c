/*
 * Starts the result screen with a FINAL_SCORE extra and checks what it does with the score: shows
 * it, inserts it into the stored top five, submits it to the leaderboard when signed in or after
 * signing in, and routes its three buttons. The signed-out flag and the cleared submitted list
 * come from ScreenTest.
 */
package ld.gold.keepers.slymouse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import java.util.Arrays;

import ld.gold.keepers.slymouse.common.Common;
import ld.gold.keepers.slymouse.common.ImageSizeSlice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ResultActivityTest extends ScreenTest {
	/**
	 * The entry Games.Leaderboards.submitted is expected to hold after a score of 120 is
	 * submitted.
	 */
	private static final String SUBMITTED_120 = "YOUR_LEADERBOARD_HARD_ID:120";

	/**
	 * Each call builds a new activity, so one test can open the screen several times.
	 */
	private ResultActivity result(int score) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra(ResultActivity.FINAL_SCORE, score);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private String started(ResultActivity result) {
		return shadowOf(result).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void scoreIsShownStoredInPlaceAndSubmittedWhenSignedIn() {
		Context app = RuntimeEnvironment.getApplication();
		// 120 beats 100, so Common.isHighScore puts it at index 0 and shifts 100 and 80 down,
		// giving {120, 100, 80, 0, 0}; the last 0 drops out.
		Common.writeFileToInternal(app, "highScore.dat", new int[] { 100, 80, 0, 0, 0 });
		setSignedIn(true);

		ResultActivity result = result(120);

		assertEquals("120 Pt", ((TextView) result.findViewById(R.id.score)).getText().toString());
		assertArrayEquals(new int[] { 120, 100, 80, 0, 0 }, (int[]) Common.getObjFromInternalFile(app, "highScore.dat"));
		assertEquals(Arrays.asList(SUBMITTED_120), Games.Leaderboards.submitted);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void signedOutItAsksToSignInWhenConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = connectivity.getActiveNetworkInfo();
		// With no active network the screen makes no dialog at all and the player stays signed
		// out.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ResultActivity offline = result(120);
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(offline.isSignedIn());

		// Restoring the saved network info makes the next screen show the dialog; nothing is
		// submitted until Sign in is clicked, which closes it and submits 120.
		shadowOf(connectivity).setActiveNetworkInfo(connected);
		result(120);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(Games.Leaderboards.submitted.isEmpty());
		dialog.findViewById(R.id.btn_sign_in).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList(SUBMITTED_120), Games.Leaderboards.submitted);
	}

	@Test
	public void buttonsReplayGoHomeAndOpenTheRanking() {
		ResultActivity result = result(5);
		ViewGroup layout = (ViewGroup) result.findViewById(R.id.parent);
		// Replay starts LINHTEST, Ranking starts RankingActivity and Go home starts nothing; all
		// three finish the screen, so each check opens a fresh one.
		touch(layout, ImageSizeSlice.RESULT_REPLAY_X, ImageSizeSlice.RESULT_REPLAY_Y);
		assertEquals(LINHTEST.class.getName(), started(result));
		assertTrue(result.isFinishing());

		result = result(5);
		layout = (ViewGroup) result.findViewById(R.id.parent);
		touch(layout, ImageSizeSlice.RESULT_RANKING_X, ImageSizeSlice.RESULT_RANKING_Y);
		assertEquals(RankingActivity.class.getName(), started(result));
		assertTrue(result.isFinishing());

		result = result(5);
		layout = (ViewGroup) result.findViewById(R.id.parent);
		touch(layout, ImageSizeSlice.RESULT_GOHOME_X, ImageSizeSlice.RESULT_GOHOME_Y);
		assertNull(shadowOf(result).getNextStartedActivity());
		assertTrue(result.isFinishing());
	}
}
