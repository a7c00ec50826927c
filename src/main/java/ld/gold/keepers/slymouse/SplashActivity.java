/*
 * Shows a full-screen splash image for five seconds, then opens TopActivity and closes itself.
 * onCreate reads the display size and passes it to Common.initSetting before it builds the
 * background view. It then starts a single countdown whose finish does the hand-off. The back key
 * is swallowed meanwhile, and onDestroy cancels the countdown.
 */
package ld.gold.keepers.slymouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import ld.gold.keepers.slymouse.common.Common;
import ld.gold.keepers.slymouse.common.ImageSizeSlice;
import ld.gold.keepers.slymouse.view.ImageManual;

public class SplashActivity extends Activity {

	// context
	private Context mContext;
	// background
	private ImageManual background;
	// timer to the title screen, cancelled when this screen is destroyed
	private CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mContext = this;

		initResource();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * item
	 */
	@SuppressWarnings("deprecation")
	private void initResource() {
		// getWindowManager
		Display display = getWindowManager().getDefaultDisplay();
		// Raw pixel size of the default display, read with the deprecated getters that the
		// annotation covers.
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		// Called with the display size before any ImageSizeSlice value is read below for the
		// background.
		Common.initSetting(mContext, screenWidth, screenHeight);

		// add item
		background = new ImageManual(mContext, 0, 0, ImageSizeSlice.SCREEN_HEIGHT, ImageSizeSlice.SCREEN_WIDTH,
				ImageSizeSlice.SPLASH_BACKGROUND);
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
		parent.addView(background);

		// timer
		moveToTop();
	}

	/**
	 * movetotop
	 */
	private void moveToTop() {
		// Total time and tick interval are both 5000 ms, so onTick has no work and onFinish fires
		// once, after five seconds.
		countDownTimer = new CountDownTimer(5000, 5000) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				// move to top
				Intent intent = new Intent(SplashActivity.this, TopActivity.class);
				SplashActivity.this.startActivity(intent);
				SplashActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				// Finishing removes the splash from the back stack, so pressing back on the title
				// screen does not return here.
				SplashActivity.this.finish();
			}
		};
		countDownTimer.start();
	}

	/*
	 * pushkey
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDown = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true consumes the back key, so the splash cannot be dismissed before the
			// timer ends.
			isDown = true;
			break;
		default:
			isDown = super.onKeyDown(keyCode, event);
			break;
		}
		return isDown;
	}

	/*
	 * key up
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean isUp = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			System.out.println("onKeyUp");
			isUp = true;
			break;
		default:
			isUp = super.onKeyUp(keyCode, event);
			break;
		}
		return isUp;
	}

	@Override
	protected void onDestroy() {
		// Stops a pending finish from launching TopActivity after this screen is gone;
		// countDownTimer is assigned during onCreate, so it is set here.
		countDownTimer.cancel();
		super.onDestroy();
	}

}
