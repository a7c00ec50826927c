/*
 * Checks the title screen through its top_layout: each menu button starts its screen and shows its
 * pressed bitmap while down, the sound toggle switches the music, the preference and its icon, the
 * share buttons open Twitter and the Facebook screen, and the leaderboard asks to sign in first.
 * It also checks that bitmaps recycled when the title is destroyed are loaded again by the next
 * screens. The controller is kept so tests can pause, resume or destroy the screen.
 */
package ld.gold.keepers.slymouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import ld.gold.keepers.slymouse.common.Config;
import ld.gold.keepers.slymouse.common.ImageSizeSlice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class TopActivityTest extends ScreenTest {
	/**
	 * Kept beside the activity so lifecycle steps can be driven later.
	 */
	private ActivityController<TopActivity> controller;
	private TopActivity top;
	private ViewGroup layout;

	private void open() {
		controller = Robolectric.buildActivity(TopActivity.class).setup();
		top = controller.get();
		layout = (ViewGroup) top.findViewById(R.id.top_layout);
	}

	/**
	 * Null when nothing new was started, so a test can assert that a touch opened nothing.
	 */
	private String started() {
		Intent intent = shadowOf(top).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void menuButtonsOpenTheirScreensAndShowPressedImage() {
		open();
		// Down and up are sent apart so the pressed bitmap TOP_PLAY_2 can be seen while down; on
		// up it is gone and LINHTEST starts.
		press(layout, ImageSizeSlice.TOP_PLAY_X + 5, ImageSizeSlice.TOP_PLAY_Y + 5, MotionEvent.ACTION_DOWN);
		assertNotNull(showing(layout, ImageSizeSlice.TOP_PLAY_2));
		press(layout, ImageSizeSlice.TOP_PLAY_X + 5, ImageSizeSlice.TOP_PLAY_Y + 5, MotionEvent.ACTION_UP);
		assertNull(showing(layout, ImageSizeSlice.TOP_PLAY_2));
		assertEquals(LINHTEST.class.getName(), started());

		touch(layout, ImageSizeSlice.TOP_MANUAL_X, ImageSizeSlice.TOP_MANUAL_Y);
		assertEquals(ManualActivity.class.getName(), started());
		touch(layout, ImageSizeSlice.TOP_RANKING_X, ImageSizeSlice.TOP_RANKING_Y);
		assertEquals(RankingActivity.class.getName(), started());
		touch(layout, ImageSizeSlice.TOP_INFO_X, ImageSizeSlice.TOP_INFO_Y);
		assertEquals(InfoActivity.class.getName(), started());

		// Between the buttons nothing opens.
		touch(layout, 1, 1);
		// touch adds one, so this presses at TOP_PLAY_Y + TOP_PLAY_HEIGHT + 2, past the play
		// button's bottom edge, since isOnSize needs y below y + height.
		touch(layout, ImageSizeSlice.TOP_PLAY_X, ImageSizeSlice.TOP_PLAY_Y + ImageSizeSlice.TOP_PLAY_HEIGHT + 1);
		assertNull(started());
	}

	@Test
	public void screensOpenedAfterTheTitleWasDestroyedLoadTheirBitmapsAgain() {
		open();
		// A ranking screen is opened before the title is destroyed, and destroying the title
		// recycles TOP_BACKGROUND.
		Robolectric.buildActivity(RankingActivity.class).setup();
		controller.destroy();
		assertTrue(ImageSizeSlice.TOP_BACKGROUND.isRecycled());

		// The new title and ranking screens must show bitmaps that are not recycled, so each loads
		// its images again.
		open();
		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		assertFalse(ImageSizeSlice.TOP_BACKGROUND.isRecycled());
		assertNotNull(showing(layout, ImageSizeSlice.TOP_BACKGROUND));
		assertFalse(ImageSizeSlice.RANKING_BACKGROUND.isRecycled());
		assertNotNull(showing((ViewGroup) ranking.findViewById(R.id.top_layout), ImageSizeSlice.RANKING_BACKGROUND));
	}

	@Test
	public void soundButtonTurnsMusicAndSettingOffAndOn() {
		Config.isSoundEnable = true;
		open();
		// soundManager and its player are private, so they are read by reflection to check the
		// real MediaPlayer state.
		Object soundManager = ReflectionHelpers.getField(top, "soundManager");
		MediaPlayer player = ReflectionHelpers.getField(soundManager, "player");
		assertTrue(player.isPlaying());
		// Just below the icon is outside the button.
		touch(layout, ImageSizeSlice.TOP_SOUND_X, ImageSizeSlice.TOP_SOUND_Y + ImageSizeSlice.TOP_SOUND_HEIGHT);
		assertTrue(Config.isSoundEnable);

		touch(layout, ImageSizeSlice.TOP_SOUND_X, ImageSizeSlice.TOP_SOUND_Y);
		assertFalse(Config.isSoundEnable);
		assertFalse(top.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("sound", true));
		assertFalse(player.isPlaying());
		assertNotNull(showing(layout, ImageSizeSlice.TOP_SOUND_OFF));
		// Pausing and resuming the screen with sound off leaves the music stopped.
		controller.pause().resume();
		assertFalse(player.isPlaying());

		touch(layout, ImageSizeSlice.TOP_SOUND_X, ImageSizeSlice.TOP_SOUND_Y);
		assertTrue(Config.isSoundEnable);
		assertTrue(top.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("sound", false));
		assertTrue(player.isPlaying());
		assertNotNull(showing(layout, ImageSizeSlice.TOP_SOUND_ON));

		// The music pauses and resumes with the screen.
		controller.pause();
		assertFalse(player.isPlaying());
		controller.resume();
		assertTrue(player.isPlaying());

		AudioManager audio = (AudioManager) top.getSystemService(Context.AUDIO_SERVICE);
		// The screen handles volume keys: from 5, one volume-down press sets the music stream to 4
		// and onKeyDown returns true.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(top.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void twitterButtonSharesTheText() {
		open();
		touch(layout, ImageSizeSlice.TOP_TWITTER_X, ImageSizeSlice.TOP_TWITTER_Y);
		Intent share = shadowOf(top).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, share.getAction());
		Uri uri = share.getData();
		// getQueryParameter decodes the text parameter, so the expected string is the plain
		// message.
		assertEquals("twitter.com", uri.getHost());
		assertEquals("Enjoy fun game with me:http://play.google.com/store/apps/details?id=ld.gold.keepers.slymouse",
				uri.getQueryParameter("text"));
	}

	@Test
	public void facebookButtonNeedsAConnection() {
		open();
		ConnectivityManager connectivity = (ConnectivityManager) top.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = connectivity.getActiveNetworkInfo();
		// With no active network the touch shows the "No network detected" alert and starts
		// nothing; restoring it starts ShareOnFacebook with the message extra.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		touch(layout, ImageSizeSlice.TOP_FACEBOOK_X, ImageSizeSlice.TOP_FACEBOOK_Y);
		assertEquals("No network detected", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(started());

		shadowOf(connectivity).setActiveNetworkInfo(connected);
		touch(layout, ImageSizeSlice.TOP_FACEBOOK_X, ImageSizeSlice.TOP_FACEBOOK_Y);
		Intent share = shadowOf(top).getNextStartedActivity();
		assertEquals(ShareOnFacebook.class.getName(), share.getComponent().getClassName());
		assertTrue(share.getStringExtra("facebookMessage").startsWith("Enjoy fun game with me:"));
	}

	@Test
	public void leaderboardOpensSignedInOrAfterSigningIn() {
		open();
		touch(layout, ImageSizeSlice.TOP_LEADERBOARD_X, ImageSizeSlice.TOP_LEADERBOARD_Y);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Sign in to see the leaderboard", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		// The dialog's sign-in button uses the same Config.fontRanking typeface as the score
		// texts.
		assertSame(Config.fontRanking, ((TextView) dialog.findViewById(R.id.btn_sign_in)).getTypeface());

		// Cancel only closes.
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(top.isSignedIn());
		assertNull(shadowOf(top).getNextStartedActivityForResult());

		touch(layout, ImageSizeSlice.TOP_LEADERBOARD_X, ImageSizeSlice.TOP_LEADERBOARD_Y);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_sign_in).performClick();
		assertFalse(dialog.isShowing());
		// Sign in closes the dialog, marks the player signed in and goes straight on to the
		// leaderboard.
		assertTrue(top.isSignedIn());
		assertLeaderboardOpened(top);

		// Signed in, it opens at once.
		touch(layout, ImageSizeSlice.TOP_LEADERBOARD_X, ImageSizeSlice.TOP_LEADERBOARD_Y);
		// The latest dialog is still the earlier one, so when signed in no new dialog is made.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertLeaderboardOpened(top);
	}
}
