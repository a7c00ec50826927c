package ld.gold.keepers.slymouse.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The sound toggle: shows its on or its off bitmap, pressed or not.
 */
public class SoundView extends ButtonView2Status {
	private Bitmap on, off;

	public SoundView(Context context, float x, float y, float height, float width, Bitmap on, Bitmap off,
			boolean isEnable) {
		super(context, x, y, height, width, on, on);
		this.on = on;
		this.off = off;
		setSoundEnable(isEnable);
	}

	public void setSoundEnable(boolean isEnable) {
		Bitmap bitmap = isEnable ? on : off;
		setBitmaps(bitmap, bitmap);
	}
}
