/*
 * Checks the ranking screen: the five stored scores shown with the ranking font, the back button
 * closing it, and the leaderboard button, which asks the player to sign in until signed in.
 * Touches go to top_layout at the buttons' corner constants.
 */
package ld.gold.keepers.slymouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import ld.gold.keepers.slymouse.common.Common;
import ld.gold.keepers.slymouse.common.Config;
import ld.gold.keepers.slymouse.common.ImageSizeSlice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RankingActivityTest extends ScreenTest {
	/**
	 * Text views in rank order; index i shows element i of the stored array.
	 */
	private static final int[] SCORE_IDS = { R.id.score1, R.id.score2, R.id.score3, R.id.score4, R.id.score5 };

	private RankingActivity ranking;
	private ViewGroup layout;

	private void open() {
		ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		layout = (ViewGroup) ranking.findViewById(R.id.top_layout);
	}

	@Test
	public void showsTheStoredScoresAndBackCloses() {
		// Set before opening, so assertSame proves the screen takes its typeface from
		// Config.fontRanking when it builds the texts.
		Config.fontRanking = Typeface.MONOSPACE;
		// Replaces the score file set up by ScreenTest before the screen reads it, so each score
		// maps to its text, e.g. 300 to "300 pt".
		Common.writeFileToInternal(RuntimeEnvironment.getApplication(), "highScore.dat", new int[] { 300, 200, 100, 50, 0 });
		open();
		String[] expected = { "300 pt", "200 pt", "100 pt", "50 pt", "0 pt" };
		for (int i = 0; i < 5; i++) {
			TextView score = (TextView) ranking.findViewById(SCORE_IDS[i]);
			assertEquals(expected[i], score.getText().toString());
			assertSame(Config.fontRanking, score.getTypeface());
		}
		assertFalse(ranking.isFinishing());
		touch(layout, ImageSizeSlice.RANKING_BACK_X, ImageSizeSlice.RANKING_BACK_Y);
		assertTrue(ranking.isFinishing());
	}

	@Test
	public void leaderboardOpensSignedInOrAfterSigningIn() {
		open();
		touch(layout, ImageSizeSlice.RANKING_LEADERBOARD_X, ImageSizeSlice.RANKING_LEADERBOARD_Y);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel only closes the dialog: no leaderboard is started and the screen stays open.
		assertNull(shadowOf(ranking).getNextStartedActivityForResult());
		assertFalse(ranking.isFinishing());

		touch(layout, ImageSizeSlice.RANKING_LEADERBOARD_X, ImageSizeSlice.RANKING_LEADERBOARD_Y);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_in).performClick();
		assertLeaderboardOpened(ranking);

		// After signing in through the dialog, the next touch opens the leaderboard with no click
		// in a dialog.
		touch(layout, ImageSizeSlice.RANKING_LEADERBOARD_X, ImageSizeSlice.RANKING_LEADERBOARD_Y);
		assertLeaderboardOpened(ranking);
	}
}
