/*
 * Shows a full-screen information page: a scaled background image, a scrolling text block and an
 * ad strip, all placed using ImageSizeSlice values. onCreate sets the layout and starts the
 * TapContext SDK, then calls initResource, which builds the views in stacking order and finally
 * installs a touch listener on the root layout. A touch-down that reaches that listener closes the
 * activity.
 */
package ld.gold.keepers.slymouse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tapcontext.TapContextSDK;

import ld.gold.keepers.slymouse.common.ImageSizeSlice;
import ld.gold.keepers.slymouse.view.ImageManual;

public class InfoActivity extends Activity {
	private RelativeLayout parent;
	private ImageManual background;
	private ScrollView scroll;
	private TextView infoText;

	// ------ Text Content ---//
	private static final String INFO_TEXT = "Team Nova là một nhóm gồm những thành viên đam mê công nghệ thông tin đang phấn đấu phát triển những ứng dụng và game chất lượng trên Android và iOS. Chúng tôi luôn quan điểm biến giấc mơ thành hiện thực, sẵn sàng đem lại những gì bạn mong muốn. Hãy đến với chúng tôi.\n\n" +
			"Nếu có các ý tưởng về game hay ứng dụng thú vị, hãy liên hệ với chúng tôi.\n" +
			"Hòm thư : contact@teamnova.example\n\n\n" +
			"Team Nova is a team include the members who enthuse technology, strivening to develop the high-quality mobile applications and games (iOS/Android). With the slogan: Where imagination becomes reality, we are always ready to make whatever you want. Come to us right now.\n\n" +
			"If you have any good ideas about applications or games, please contact us\n" +
			"Email : contact@teamnova.example\n\n";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		// -- Tap Context ---//
		new TapContextSDK(getApplicationContext()).initialize();
		new TapContextSDK(getApplicationContext()).enableSdk(this);
		// initResource looks views up by id in activity_info, so it must run after setContentView.
		initResource();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	private void initResource() {
		// Must run before any ImageSizeSlice size or position below is read, because every view
		// placed here takes its geometry from those fields.
		ImageSizeSlice.onResumeInfo(this);

		parent = (RelativeLayout) findViewById(R.id.parent);

		// Height is passed before width, the same argument order used for the other ImageManual
		// and ButtonView2Status calls. Added after inflation, the background covers the XML
		// children until bringToFront lifts the scroll view above it.
		background = new ImageManual(this, 0, 0, ImageSizeSlice.SCREEN_HEIGHT,
				ImageSizeSlice.SCREEN_WIDTH, ImageSizeSlice.INFO_BACKGROUND);
		parent.addView(background);
		
		scroll = (ScrollView)findViewById(R.id.scroll);
		scroll.bringToFront();
		
		// The float sizes and offsets are truncated to whole pixels; for example a width of 300.8
		// becomes 300. The margins place the scroll view relative to the root's top-left corner.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)ImageSizeSlice.INFO_CONTENT_WIDTH, (int)ImageSizeSlice.INFO_CONTENT_HEIGHT);
		lp.leftMargin = (int)ImageSizeSlice.INFO_CONTENT_X;
		lp.topMargin = (int)ImageSizeSlice.INFO_CONTENT_Y;
		
		scroll.setLayoutParams(lp);
		
		infoText = (TextView)findViewById(R.id.info_text); // TextView
		
		infoText.setText(INFO_TEXT);

		//--- Tap Context ---//
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so lp1 supplies the layout: full width, content height,
		// pinned at the top-left. Added last, the ad strip is drawn over the background and the
		// scroll view where they overlap.
		View tapLayout = inflater.inflate(R.layout.tap_context_ads, null);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		lp1.leftMargin = 0;
		lp1.topMargin = 0;
		tapLayout.setLayoutParams(lp1);

		parent.addView(tapLayout);
		viewTouch();
	}

	/**
	 * Touch View
	 */
	private void viewTouch() {
		parent.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Returning false on ACTION_DOWN tells the framework this listener wants no
					// more of the gesture, so later move and up events are not sent here; finish
					// alone closes the page.
					finish();
					return false;

				default:
					return false;
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
