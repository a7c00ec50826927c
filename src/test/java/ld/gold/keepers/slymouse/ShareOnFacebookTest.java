/*
 * Checks the Facebook share screen opened with a "facebookMessage" extra: the share button logs in
 * only when no session is stored, posts the message to Facebook.wall, shows a toast and closes,
 * while the other button just closes.
 */
package ld.gold.keepers.slymouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.facebook.android.Facebook;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ShareOnFacebookTest extends ScreenTest {

	private ShareOnFacebook open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareOnFacebook.class)
				.putExtra("facebookMessage", "my message");
		return Robolectric.buildActivity(ShareOnFacebook.class, intent).setup().get();
	}

	private void share(ShareOnFacebook activity) {
		activity.findViewById(R.id.FacebookShareButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shareLogsInOncePostsAndCloses() {
		// Runs async tasks on the calling thread, so the post completes inside share before the
		// asserts.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Clearing the stored credentials and the wall makes the first screen start without a
		// valid session and the wall start empty.
		RuntimeEnvironment.getApplication().getSharedPreferences("facebook-credentials", Context.MODE_PRIVATE)
				.edit().clear().commit();
		Facebook.wall.clear();

		ShareOnFacebook first = open();
		// facebook is a private field, so it is read by reflection.
		Facebook firstSession = ReflectionHelpers.getField(first, "facebook");
		assertFalse(firstSession.isSessionValid());
		share(first);
		assertEquals("Message posted to your facebook wall!", ShadowToast.getTextOfLatestToast());
		assertTrue(first.isFinishing());
		String token = RuntimeEnvironment.getApplication()
				.getSharedPreferences("facebook-credentials", Context.MODE_PRIVATE).getString("access_token", null);
		// The login during the first share stored an access token in the facebook-credentials
		// preferences.
		assertNotNull(token);

		// The next time the stored credentials are used, with no new login.
		ShareOnFacebook second = open();
		Facebook secondSession = ReflectionHelpers.getField(second, "facebook");
		assertTrue(secondSession.isSessionValid());
		assertEquals(token, secondSession.getAccessToken());
		share(second);
		// The token is the same after the second share, so no second login happened; the wall
		// holds the message twice, once for each share.
		assertEquals(token, secondSession.getAccessToken());
		assertEquals(Arrays.asList("my message", "my message"), Facebook.wall);
		assertTrue(second.isFinishing());
	}

	@Test
	public void doNotShareCloses() {
		ShareOnFacebook activity = open();
		activity.findViewById(R.id.FacebookShareNotButton).performClick();
		assertTrue(activity.isFinishing());
	}
}
