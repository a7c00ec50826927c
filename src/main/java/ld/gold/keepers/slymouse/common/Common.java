package ld.gold.keepers.slymouse.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Helpers shared by the screens: start-up settings, preferences, the local score file, bitmaps
 * and the Twitter share.
 */
public class Common {
	private static final String PREFERENCES = "setting";
	private static final String FONT_RANKING = "fonts/ranking.ttf";
	private static final String HIGH_SCORE_FILE = "highScore.dat";

	/**
	 * Reads the settings, makes the score file on the first start and scales every image for a
	 * screen of the given size.
	 */
	public static void initSetting(Context context, int screenWidth, int screenHeight) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		Config.isSoundEnable = preferences.getBoolean("sound", true);
		Config.fontRanking = Typeface.createFromAsset(context.getAssets(), FONT_RANKING);
		if (getObjFromInternalFile(context, HIGH_SCORE_FILE) == null) {
			writeFileToInternal(context, HIGH_SCORE_FILE, new int[5]);
		}
		ImageSizeSlice.initImage(context, screenWidth / ImageSizeSlice.SCREEN_WIDTH_DEFINE,
				screenHeight / ImageSizeSlice.SCREEN_HEIGHT_DEFINE);
	}

	public static void SetPreferByBoolean(Context context, String key, boolean value) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}

	/**
	 * Opens Twitter's web share with the text.
	 */
	public static void SNSTwitter(Activity activity, String text) {
		try {
			Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + URLEncoder.encode(text, "UTF-8"));
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The object serialized in the app's internal file of that name, or null when the file is
	 * missing or unreadable.
	 */
	public static Object getObjFromInternalFile(Context context, String name) {
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(name))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	public static void writeFileToInternal(Context context, String name, Object object) {
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE))) {
			out.writeObject(object);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * scores is the top five, highest first. A score higher than the lowest one takes its place
	 * in the array, the lower ones move down and the last drops out.
	 * 
	 * @return whether the score entered the array
	 */
	public static boolean isHighScore(int[] scores, int score) {
		for (int i = 0; i < scores.length; i++) {
			if (score > scores[i]) {
				System.arraycopy(scores, i, scores, i + 1, scores.length - i - 1);
				scores[i] = score;
				return true;
			}
		}
		return false;
	}

	public static Bitmap ScaleBitmap(Bitmap bitmap, float width, float height) {
		return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
	}

	public static Bitmap getBitmapAsset(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
