package ld.gold.keepers.slymouse;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import ld.gold.keepers.slymouse.common.ImageSizeSlice;
import ld.gold.keepers.slymouse.view.ImageManual;

/**
 * Manual screen: the manual image over the whole screen. Any touch closes it.
 */
public class ManualActivity extends Activity {
	private RelativeLayout parent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manual);
		// Keep this first, since the background below is read from ImageSizeSlice.
		ImageSizeSlice.onResumeManual(this);

		parent = (RelativeLayout) findViewById(R.id.parent);
		parent.addView(new ImageManual(this, 0, 0, ImageSizeSlice.SCREEN_HEIGHT, ImageSizeSlice.SCREEN_WIDTH,
				ImageSizeSlice.MANUAL_BACKGROUND));
		parent.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					finish();
				}
				return false;
			}
		});
	}
}
