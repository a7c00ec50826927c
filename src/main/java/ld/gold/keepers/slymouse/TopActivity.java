/*
 * Runs the title menu. It builds a full-screen background and image buttons on one RelativeLayout,
 * loads a Vserv banner into adTop and an AdMob banner, and creates the SoundManager. Every touch
 * on the layout goes through one listener to updateView. While the finger is down, updateView
 * paints pressed states; on release it starts the matching screen, toggles sound, shares, or opens
 * the Play Games leaderboard. A leaderboard request without sign-in shows a dialog, and a sign-in
 * started there sets isLeaderBoardRequest so onSignInSucceeded opens the board afterwards.
 * Lifecycle callbacks forward pause, resume, refresh and destroy to the sound and ad objects.
 */
package ld.gold.keepers.slymouse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import ld.gold.keepers.slymouse.common.Common;
import ld.gold.keepers.slymouse.common.Config;
import ld.gold.keepers.slymouse.common.ConnectionDetector;
import ld.gold.keepers.slymouse.common.ImageSizeSlice;
import ld.gold.keepers.slymouse.common.SoundManager;
import ld.gold.keepers.slymouse.view.ButtonView2Status;
import ld.gold.keepers.slymouse.view.ImageManual;
import ld.gold.keepers.slymouse.view.SoundView;

import mobi.vserv.android.ads.AdLoadCallback;
import mobi.vserv.android.ads.AdOrientation;
import mobi.vserv.android.ads.ViewNotEmptyException;
import mobi.vserv.android.ads.VservAd;
import mobi.vserv.android.ads.VservController;
import mobi.vserv.android.ads.VservManager;

public class TopActivity extends BaseGameActivity{

	private Context mContext;

	// layout inflater
	private LayoutInflater inflater = null;
	// play button
	private ButtonView2Status topPlayBtn;
	// manual button
	private ButtonView2Status topManualBtn;
	// rankingBtn
	private ButtonView2Status topRankingBtn;
	// info button
	private ButtonView2Status topInfoBtn;
	// sound button
	private SoundView soundBtn;

	// facebook
	private ButtonView2Status topFacebookBtn;
	// twiiter
	private ButtonView2Status topTwitterBtn;
	// layout
	private RelativeLayout parent;
	// audio
	private AudioManager audio;

	// top background
	private ImageManual topBackground;
	// google +
	final int RC_UNUSED = 5001;
	
	//Google +
	private ButtonView2Status topLeaderBoardBtn;
	/**
	 * Set only when sign-in starts from the leaderboard dialog; onSignInSucceeded reads and clears
	 * it, so a sign-in started any other way does not open the board.
	 */
	private boolean isLeaderBoardRequest = false;

	private RelativeLayout adFrame;
	/**
	 * Handle for the shown Vserv banner; it is null until an ad is shown and again after teardown,
	 * so every use checks it first.
	 */
	private VservController controller;

	private static final String BILLBOARD_ZONE = "YOUR_BILLBOARD_ZONE_ID";

	/**
	 * Zone passed to VservManager.getAd for the portrait banner shown in adFrame.
	 */
	private static final String BANNER_ZONE = "YOUR_BANNER_ZONE_ID";

	private VservManager manager;

	//set sound
	private SoundManager soundManager;
	private VservAd adObject;
	
	private AdView adView;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		isLeaderBoardRequest = false;
		setContentView(R.layout.top);
		mContext = this;

		adFrame = (RelativeLayout) findViewById(R.id.adTop);

		initResource();
		// Must come after initResource, which assigns parent.
		parent.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int eventId = event.getAction();
				float x = event.getX();
				float y = event.getY();
				updateView(x, y, eventId);
				// Returning true for down and move keeps the gesture's later events coming to this
				// listener; up returns false because no further events follow it.
				if (eventId == MotionEvent.ACTION_DOWN || eventId == MotionEvent.ACTION_MOVE) {
					return true;
				} else if (eventId == MotionEvent.ACTION_UP) {
					return false;
				} else {
					return false;
				}
			}
		});
	}

	@Override
	protected void onResume() {
		// soundManager is created at the end of initResource during onCreate, so it exists before
		// the first onResume.
		soundManager.onResume();
		if(adView != null)
		{
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		soundManager.onPause();
		if(adView != null)
		{
			adView.pause();
		}
		super.onPause();
	}

	@SuppressWarnings("deprecation")
	private void initResource() {
		// Runs before any ImageSizeSlice value below is read for view positions, sizes and images.
		ImageSizeSlice.onResumeTop(TopActivity.this);
		System.out.println("top initResource");
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// add view
		parent = (RelativeLayout) findViewById(R.id.top_layout);
		// top background
		topBackground = new ImageManual(mContext, 0, 0, ImageSizeSlice.SCREEN_HEIGHT, ImageSizeSlice.SCREEN_WIDTH,
				ImageSizeSlice.TOP_BACKGROUND);
		// Children of the RelativeLayout stack in the order they are added, so the background goes
		// first and stays behind the buttons.
		parent.addView(topBackground);

		// play btn
		topPlayBtn = new ButtonView2Status(mContext, ImageSizeSlice.TOP_PLAY_X, ImageSizeSlice.TOP_PLAY_Y,
				ImageSizeSlice.TOP_PLAY_HEIGHT, ImageSizeSlice.TOP_PLAY_WIDTH, ImageSizeSlice.TOP_PLAY_1,
				ImageSizeSlice.TOP_PLAY_2);
		parent.addView(topPlayBtn);
		// manualBtn
		topManualBtn = new ButtonView2Status(mContext, ImageSizeSlice.TOP_MANUAL_X, ImageSizeSlice.TOP_MANUAL_Y,
				ImageSizeSlice.TOP_MANUAL_HEIGHT, ImageSizeSlice.TOP_MANUAL_WIDTH, ImageSizeSlice.TOP_MANUAL_1,
				ImageSizeSlice.TOP_MANUAL_2);
		parent.addView(topManualBtn);

		// Leder Btn
		topLeaderBoardBtn = new ButtonView2Status(mContext, ImageSizeSlice.TOP_LEADERBOARD_X, ImageSizeSlice.TOP_LEADERBOARD_Y,
				ImageSizeSlice.TOP_LEADERBOARD_HEIGHT, ImageSizeSlice.TOP_LEADERBOARD_WIDTH, ImageSizeSlice.TOP_LEADERBOARD_1,
				ImageSizeSlice.TOP_LEADERBOARD_2);
		parent.addView(topLeaderBoardBtn);
		//rankingBtn
		topRankingBtn = new ButtonView2Status(mContext, ImageSizeSlice.TOP_RANKING_X, ImageSizeSlice.TOP_RANKING_Y,
				ImageSizeSlice.TOP_RANKING_HEIGHT, ImageSizeSlice.TOP_RANKING_WIDTH, ImageSizeSlice.TOP_RANKING_1,
				ImageSizeSlice.TOP_RANKING_2);
		parent.addView(topRankingBtn);

		// infoBtn
		topInfoBtn = new ButtonView2Status(mContext, ImageSizeSlice.TOP_INFO_X, ImageSizeSlice.TOP_INFO_Y,
				ImageSizeSlice.TOP_INFO_HEIGHT, ImageSizeSlice.TOP_INFO_WIDTH, ImageSizeSlice.TOP_INFO_1,
				ImageSizeSlice.TOP_INFO_1);
		parent.addView(topInfoBtn);

		// sound
		soundBtn = new SoundView(mContext, ImageSizeSlice.TOP_SOUND_X, ImageSizeSlice.TOP_SOUND_Y,
				ImageSizeSlice.TOP_SOUND_HEIGHT, ImageSizeSlice.TOP_SOUND_WIDTH, ImageSizeSlice.TOP_SOUND_ON,
				ImageSizeSlice.TOP_SOUND_OFF, Config.isSoundEnable);
		parent.addView(soundBtn);

		// facebook button
		topFacebookBtn = new ButtonView2Status(mContext, ImageSizeSlice.TOP_FACEBOOK_X, ImageSizeSlice.TOP_FACEBOOK_Y,
				ImageSizeSlice.TOP_FACEBOOK_HEIGHT, ImageSizeSlice.TOP_FACEBOOK_WIDTH, ImageSizeSlice.FACEBOOK,
				ImageSizeSlice.FACEBOOK);
		parent.addView(topFacebookBtn);

		// twitterBtn
		topTwitterBtn = new ButtonView2Status(mContext, ImageSizeSlice.TOP_TWITTER_X, ImageSizeSlice.TOP_TWITTER_Y,
				ImageSizeSlice.TOP_TWITTER_HEIGHT, ImageSizeSlice.TOP_TWITTER_WIDTH, ImageSizeSlice.TWITTER,
				ImageSizeSlice.TWITTER);
		parent.addView(topTwitterBtn);

		// initVserv
		initVserv();

		adView = (AdView) findViewById(R.id.adView);
		  // AdMob request that marks the emulator as a test device; bringToFront below lifts the
		  // banner above every view added earlier.
		  AdRequest adRequest = new AdRequest.Builder()
		  .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) .build();
		  // this line enable Test Mode
		  adView.loadAd(adRequest);
		  adView.bringToFront();
	    
		initVolume();
	}

	private void initVserv() {
		// Tears down any earlier banner first, so a repeat call does not leave two refreshing ads
		// or leftover views in the frame.
		if (controller != null) {
			controller.stopRefresh();
			controller = null;
		}
		if (adFrame != null) {
			adFrame.removeAllViews();
		}
		// Initialize the VservManager
		manager = VservManager.getInstance(mContext);

		// The request is asynchronous, and its callback can run after a controller already exists,
		// so the success path repeats the teardown.
		manager.getAd(BANNER_ZONE, AdOrientation.PORTRAIT, new AdLoadCallback() {

			@Override
			public void onNoFill() {
			}

			@Override
			public void onLoadSuccess(VservAd adObj) {
				// showing adonClickButton
				adObject = adObj;
				if (controller != null) {
					controller.stopRefresh();
					controller = null;
				}
				if (adFrame != null) {
					adFrame.removeAllViews();
					adFrame.bringToFront();
				}
				if (adObject != null) {
					try {
						// show needs an empty frame, which the removeAllViews above provides; if
						// it still throws, controller stays null and onStart/onStop have no
						// refresh to manage.
						controller = adObject.show(mContext, adFrame);
					} catch (ViewNotEmptyException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onLoadFailure() {
			}
		});
		
	}

	@Override
	protected void onStart() {
		// Restarts the banner refresh that onStop paused; it does nothing before the first ad is
		// shown.
		if (controller != null) {
			controller.resumeRefresh();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (controller != null) {
			controller.stopRefresh();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		ImageSizeSlice.recycleImage();
		if(adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// For request code 888, a showAt extra equal to end (ignoring case) releases the Vserv
		// manager and closes the menu. A null intent also closes it, while any other extra leaves
		// it open.
		if (requestCode == 888) {
			if (intent != null) {
				if (intent.hasExtra("showAt")) {
					if (intent.getStringExtra("showAt").equalsIgnoreCase("end")) {

						VservManager.release(TopActivity.this);
						super.finish();
					}
				}
			} else {
				super.finish();
			}
		}
	}

	/**
	 * Volume
	 */
	private void initVolume()
	{
		soundManager = new SoundManager(mContext, Config.isSoundEnable);
	}
	private void settingVolume()
	{
		// Flips the shared Config flag, redraws the sound button, stores the flag under the
		// preference key sound, and applies it to the SoundManager.
		if(!Config.isSoundEnable)
		{
			Config.isSoundEnable = true;
			soundBtn.setSoundEnable(Config.isSoundEnable);
		}
		else
		{
			Config.isSoundEnable = false;
			soundBtn.setSoundEnable(Config.isSoundEnable);
		}
		Common.SetPreferByBoolean(mContext,"sound",Config.isSoundEnable);
		soundManager.setSoundEnable(Config.isSoundEnable);
	}
	
	/**
	 * Key Down
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDown = true;
		switch (keyCode) {
		// Volume keys change the music stream with the system volume slider shown; isDown stays
		// true, so they are consumed.
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		default:
			isDown = super.onKeyDown(keyCode, event);
			break;
		}
		return isDown;
	}
	

	/**
	 * updateView
	 */
	private void updateView(float x, float y, int eventId) {
		// On release every button's pressed state is cleared first, then the release point chooses
		// the action.
		if (eventId == MotionEvent.ACTION_UP) {
			topPlayBtn.setTouched(false);
			topManualBtn.setTouched(false);
			topLeaderBoardBtn.setTouched(false);
			topRankingBtn.setTouched(false);
			topInfoBtn.setTouched(false);
			topFacebookBtn.setTouched(false);
			topTwitterBtn.setTouched(false);
			soundBtn.setTouched(false);

			// Checked apart from the else-if chain below, so a release inside both the sound
			// button and another button triggers both.
			if(soundBtn.isOnSize(x,y))
			{
				settingVolume();
			}
			// Only the first match in this order acts: play, manual, ranking, info, Facebook,
			// Twitter, leaderboard.
			if (topPlayBtn.isOnSize(x, y)) {
				Intent i = new Intent(mContext, LINHTEST.class);
				startActivity(i);
			}
			else if (topManualBtn.isOnSize(x, y)) {
				Intent manualIntent = new Intent(mContext, ManualActivity.class);
				startActivity(manualIntent);
			}
			else if (topRankingBtn.isOnSize(x, y)) {
				Intent rankingIntent = new Intent(mContext, RankingActivity.class);
				startActivity(rankingIntent);
			} else if (topInfoBtn.isOnSize(x, y)) {
				Intent infoIntent = new Intent(mContext, InfoActivity.class);
				startActivity(infoIntent);
			} else if (topFacebookBtn.isOnSize(x, y)) {
				shareFacebook();
			} else if (topTwitterBtn.isOnSize(x, y)) {
				String shareString = String.format("Enjoy fun game with me:http://play.google.com/store/apps/details?id=%s", "ld.gold.keepers.slymouse");
				// Passes the store-page text to Common.SNSTwitter without the network check that
				// the Facebook path makes.
				Common.SNSTwitter(this, shareString);
			} else if (topLeaderBoardBtn.isOnSize(x, y)) {
				onShowLeaderboardsRequested();
			}
		} else {
			// While the finger is down or moving, each button updates its pressed look from the
			// current point.
			topPlayBtn.updateViewByPress(x, y);
			topManualBtn.updateViewByPress(x, y);
			topLeaderBoardBtn.updateViewByPress(x, y);	
			topRankingBtn.updateViewByPress(x, y);
			topInfoBtn.updateViewByPress(x, y);
			topFacebookBtn.updateViewByPress(x, y);
			topTwitterBtn.updateViewByPress(x, y);
			soundBtn.updateViewByPress(x, y);
	
			
		}
	}

	/**
	 * shareFacebook
	 */
	public void shareFacebook() {
		ConnectionDetector d = new ConnectionDetector(mContext);
		// Without a connection only an alert appears; otherwise the message goes to
		// ShareOnFacebook in the extra facebookMessage.
		if (d.isConnectingToInternet()) {
			String shareString = String.format("Enjoy fun game with me:http://play.google.com/store/apps/details?id=%s", "ld.gold.keepers.slymouse");
			Intent facebookIntent = new Intent(TopActivity.this, ShareOnFacebook.class);
			facebookIntent.putExtra("facebookMessage", shareString);
			startActivity(facebookIntent);
		} else {
			showAlert("No network detected");
		}
	}
	
	
	public void onShowLeaderboardsRequested() {

		// Signed-in players go straight to the board named by leaderboard_hard; others get the
		// sign-in dialog.
		if (isSignedIn()) {	
			// Started with RC_UNUSED, which onActivityResult does not test, so only the base class
			// sees this result.
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                    getString(R.string.leaderboard_hard)), RC_UNUSED);       
		} else {
			showLoginMenu();
		}

	}
	public void showLoginMenu() {
		final Dialog d = new Dialog(this,R.style.CustomDialogTheme);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.leaderboard_dialog);
		
		TextView title = (TextView) d.findViewById(R.id.tv_title);
		title.setTypeface(Config.fontRanking);
		Button loginBtn  = (Button) d.findViewById(R.id.btn_sign_in);
		loginBtn.setTypeface(Config.fontRanking);
		Button cancelBtn  = (Button) d.findViewById(R.id.btn_cancel);
		cancelBtn.setTypeface(Config.fontRanking);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				d.dismiss();
			}
		});
		loginBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The flag is set before sign-in starts so that onSignInSucceeded knows to open
				// the board; the dialog closes either way.
				isLeaderBoardRequest = true;
				onSignInButtonClicked();
				d.dismiss();
			}
		});
		d.show();	
	}
	@Override
	public void onSignInFailed() {
		System.out.println("onSignInFailed g+");
	}
	@Override
	public void onSignInSucceeded() {
		System.out.println("onSignInSucceeded g+");
		// Opens the leaderboard only for sign-ins begun from the dialog, and clears the flag so
		// the board opens once.
		if (isLeaderBoardRequest) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                    getString(R.string.leaderboard_hard)), RC_UNUSED);  
			isLeaderBoardRequest = false;
		}
		
	}
	public void onSignInButtonClicked() {
		// Starts the BaseGameActivity sign-in flow, whose outcome arrives through
		// onSignInSucceeded or onSignInFailed.
		beginUserInitiatedSignIn();
	}
	
}
