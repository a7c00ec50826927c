package ld.gold.keepers.slymouse.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image button with a normal and a pressed bitmap. The screens hit-test it themselves with
 * the points of their own touch listener, so it takes no touch unless a click listener is set.
 */
public class ButtonView2Status extends ImageManual {
	private Bitmap normal, pressed;
	private boolean isTouched;

	public ButtonView2Status(Context context, float x, float y, float height, float width, Bitmap normal,
			Bitmap pressed) {
		super(context, x, y, height, width, normal);
		setBitmaps(normal, pressed);
	}

	protected void setBitmaps(Bitmap normal, Bitmap pressed) {
		this.normal = normal;
		this.pressed = pressed;
		setTouched(isTouched);
	}

	/**
	 * Shows the pressed bitmap while touched, the normal one otherwise.
	 */
	public void setTouched(boolean isTouched) {
		this.isTouched = isTouched;
		setImageBitmap(isTouched ? pressed : normal);
	}

	/**
	 * Whether the point, in the parent's coordinates, lies inside the button.
	 */
	public boolean isOnSize(float x, float y) {
		return x >= this.x && x < this.x + width && y >= this.y && y < this.y + height;
	}

	public void updateViewByPress(float x, float y) {
		setTouched(isOnSize(x, y));
	}
}
