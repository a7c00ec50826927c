package ld.gold.keepers.slymouse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A bitmap placed by hand: drawn at (x, y) of its parent with the given size. Margin layout
 * params place it alike in a RelativeLayout and in a FrameLayout.
 */
public class ImageManual extends ImageView {
	protected float x, y, height, width;

	/**
	 * Height comes before width.
	 */
	public ImageManual(Context context, float x, float y, float height, float width, Bitmap bitmap) {
		super(context);
		this.x = x;
		this.y = y;
		this.height = height;
		this.width = width;
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams((int) width, (int) height);
		lp.leftMargin = (int) x;
		lp.topMargin = (int) y;
		setLayoutParams(lp);
		setScaleType(ScaleType.FIT_XY);
		setImageBitmap(bitmap);
	}
}
