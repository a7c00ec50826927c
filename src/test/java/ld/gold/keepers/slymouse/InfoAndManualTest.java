/*
 * Opens the info and the manual screens under Robolectric, checks that each shows its background
 * bitmap, and checks that one touch on its parent layout makes it finish.
 */
package ld.gold.keepers.slymouse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import ld.gold.keepers.slymouse.common.ImageSizeSlice;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoAndManualTest extends ScreenTest {

	@Test
	public void infoShowsItsTextAndATouchClosesIt() {
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		ViewGroup layout = (ViewGroup) info.findViewById(R.id.parent);
		assertNotNull(showing(layout, ImageSizeSlice.INFO_BACKGROUND));
		assertTrue(((TextView) info.findViewById(R.id.info_text)).getText().toString().startsWith("Team Nova"));
		assertFalse(info.isFinishing());

		// touch adds one to each coordinate, so this presses at x 2, one pixel past INFO_CONTENT_Y
		// plus INFO_CONTENT_HEIGHT, below the content area.
		touch(layout, 1, ImageSizeSlice.INFO_CONTENT_Y + ImageSizeSlice.INFO_CONTENT_HEIGHT);
		assertTrue(info.isFinishing());
	}

	@Test
	public void manualShowsItsImageAndATouchClosesIt() {
		ManualActivity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
		ViewGroup layout = (ViewGroup) manual.findViewById(R.id.parent);
		assertNotNull(showing(layout, ImageSizeSlice.MANUAL_BACKGROUND));
		assertFalse(manual.isFinishing());

		// The centre lies on the full-screen ImageManual, which does not take the touch, so the
		// ACTION_DOWN reaches the parent's listener, which finishes the screen.
		touch(layout, ImageSizeSlice.SCREEN_WIDTH / 2, ImageSizeSlice.SCREEN_HEIGHT / 2);
		assertTrue(manual.isFinishing());
	}
}
