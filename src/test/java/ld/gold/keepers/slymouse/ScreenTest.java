package ld.gold.keepers.slymouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import ld.gold.keepers.slymouse.common.Common;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the screens' tests share: music that plays, a score file as SplashActivity leaves it, a
 * signed-out player, and touches in a layout's own coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	@Before
	public void setUpHost() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Common.writeFileToInternal(RuntimeEnvironment.getApplication(), "highScore.dat", new int[5]);
		setSignedIn(false);
		Games.Leaderboards.submitted.clear();
	}

	static void setSignedIn(boolean signedIn) {
		ReflectionHelpers.setStaticField(BaseGameActivity.class, "signedIn", signedIn);
	}

	static void press(View layout, float x, float y, int action) {
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger down and up at a point one pixel inside the corner (x, y). */
	static void touch(View layout, float x, float y) {
		press(layout, x + 1, y + 1, MotionEvent.ACTION_DOWN);
		press(layout, x + 1, y + 1, MotionEvent.ACTION_UP);
	}

	/** The leaderboard was opened for a result with request code 5001. */
	static void assertLeaderboardOpened(Activity activity) {
		IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, opened.requestCode);
		assertEquals(activity.getString(R.string.leaderboard_hard),
				opened.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
	}

	/** The child of the layout that shows the bitmap, or null. */
	static ImageView showing(ViewGroup layout, Bitmap bitmap) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof ImageView && ((ImageView) child).getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) ((ImageView) child).getDrawable()).getBitmap() == bitmap) {
				return (ImageView) child;
			}
		}
		return null;
	}
}
