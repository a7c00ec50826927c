/*
 * Shows the ranking screen: the locally stored high scores over a full-screen background, with a
 * back button, a leaderboard button and a banner ad. onCreate builds everything once through
 * initResource, which creates the views, fills the score rows from the internal file, adds the
 * views to the top layout and installs one touch listener. Touches are hit-tested by hand against
 * the two custom buttons. The leaderboard button opens the Google Play Games leaderboard when
 * signed in. Otherwise a login dialog sets isLeaderBoardRequest, so onSignInSucceeded opens the
 * leaderboard once sign-in completes.
 */
package ld.gold.keepers.slymouse;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import ld.gold.keepers.slymouse.common.ImageSizeSlice;
import ld.gold.keepers.slymouse.view.ButtonView2Status;
import ld.gold.keepers.slymouse.view.ImageManual;

public class RankingActivity extends  BaseGameActivity {
	
	
	private ImageManual rankingBackground;
	private ImageManual rankingTitle;
	/**
	 * One TextView per score row, filled by index from the stored array, so that array must hold
	 * no more than five entries.
	 */
	private TextView[] tvHighScoreView = new TextView[5];
	
	private View mScoreFrame;
	private ButtonView2Status btnBackPlay;
	private ButtonView2Status btnLeaderBoard;
	private LayoutInflater inflater = null;
	private RelativeLayout parent;
	
	private Context mContext;
	
	private AdView adView;
	
	/**
	 * Set only by the login dialog's sign-in button; tells onSignInSucceeded to open the
	 * leaderboard and is cleared once it does.
	 */
	private boolean isLeaderBoardRequest = false;
	
    final int RC_RESOLVE = 5000;
    // Request code used when showing the leaderboard
    final int RC_UNUSED = 5001;
	
	public RankingActivity(){
		super();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);
		isLeaderBoardRequest = false;
		
		mContext = this;
		initResource();
	}
	
	
	
	@Override
    protected void onResume(){
    	super.onResume();
    	
    	//AD
    	if(adView != null)
        	adView.resume();
    }
    
    @Override
    public void onPause() {
		// The ad is paused before super.onPause, mirroring onResume, where it is resumed after
		// super.onResume.
		if(adView != null)
			adView.pause();
		super.onPause();
	}

	private void initResource(){
		
		// Runs before initContentLayout, which reads the ImageSizeSlice positions and sizes for
		// this screen.
		ImageSizeSlice.onResumeRanking(this);
		
		initContentLayout();
		parent = (RelativeLayout) findViewById(R.id.top_layout);
		
		loadContentLayout();
		
	}
	
	private void initContentLayout() {
		
		// ImageManual takes x and y, then height before width, the same order used for every image
		// and button below.
		rankingTitle = new ImageManual(mContext, ImageSizeSlice.RANKING_TITLE_X, ImageSizeSlice.RANKING_TITLE_Y,
				ImageSizeSlice.RANKING_TITLE_HEIGHT, ImageSizeSlice.RANKING_TITLE_WIDTH, ImageSizeSlice.RANKING_TITLE);
		
		// Read back as an int array from the internal file highScore.dat, the same file
		// ResultActivity writes.
		int[] highScore = (int[]) Common.getObjFromInternalFile(mContext, "highScore.dat");
		inflater  = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no root, so the frame's own XML layout params are dropped; lp below
		// supplies its size, and its position as left and top margins.
		mScoreFrame = inflater.inflate(R.layout.activity_ranking_score_frame, null);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ImageSizeSlice.RANKING_SCORES_LINE_WIDTH, ImageSizeSlice.RANKING_SCORES_LINE_HEIGHT);
		lp.leftMargin = ImageSizeSlice.RANKING_SCORES_LINE_X;
		lp.topMargin = ImageSizeSlice.RANKING_SCORES_LINE_Y;
		
		mScoreFrame.setLayoutParams(lp);
		
		tvHighScoreView[0] = (TextView) mScoreFrame.findViewById(R.id.score1);
		tvHighScoreView[1] = (TextView) mScoreFrame.findViewById(R.id.score2);
		tvHighScoreView[2] = (TextView) mScoreFrame.findViewById(R.id.score3);
		tvHighScoreView[3] = (TextView) mScoreFrame.findViewById(R.id.score4);
		tvHighScoreView[4] = (TextView) mScoreFrame.findViewById(R.id.score5);
		
		// Row i shows highScore[i], so a stored {120, 80} shows "120 pt" and "80 pt" in the first
		// two rows and leaves the other three as laid out in XML.
		for (int i = 0; i < highScore.length; i++){
			tvHighScoreView[i].setText(highScore[i] + " pt");
			tvHighScoreView[i].setTypeface(Config.fontRanking);
		}
		
		btnBackPlay = new ButtonView2Status(mContext, ImageSizeSlice.RANKING_BACK_X, ImageSizeSlice.RANKING_BACK_Y,
				ImageSizeSlice.RANKING_BACK_HEIGHT, ImageSizeSlice.RANKING_BACK_WIDTH, ImageSizeSlice.RANKING_BACK, ImageSizeSlice.RANKING_BACK_2);
		
		btnLeaderBoard = new ButtonView2Status(mContext, ImageSizeSlice.RANKING_LEADERBOARD_X, ImageSizeSlice.RANKING_LEADERBOARD_Y,
				ImageSizeSlice.RANKING_LEADERBOARD_HEIGHT, ImageSizeSlice.RANKING_LEADERBOARD_WIDTH, ImageSizeSlice.RANKING_LEADERBOARD,
				ImageSizeSlice.RANKING_LEADERBOARD_2);
		
		rankingBackground = new ImageManual(mContext,0,0, ImageSizeSlice.SCREEN_HEIGHT, ImageSizeSlice.SCREEN_WIDTH, ImageSizeSlice.RANKING_BACKGROUND);
	}
	
	private void loadContentLayout() {
		
		// Adding order sets drawing order: the background goes first so the title, score frame and
		// buttons draw over it.
		parent.addView(rankingBackground);
		parent.addView(rankingTitle);
		parent.addView(mScoreFrame);
		
		parent.addView(btnBackPlay);
		parent.addView(btnLeaderBoard);
		
		adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				 									 .addTestDevice("TEST_DEVICE_ID")
				   									 .build();
		adView.loadAd(adRequest);
		// Raised to the front of its parent so it draws above children added to that parent after
		// inflation.
		adView.bringToFront();
		
		parent.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				int idEvent = event.getAction();
				float x = event.getX();
				float y = event.getY();
				
				// Every event updates the buttons first; returning true for down and move keeps
				// this listener receiving the gesture, including the up that triggers an action.
				updateView(x, y, idEvent);
				switch (idEvent) {
				case MotionEvent.ACTION_DOWN:
					return true;
				case MotionEvent.ACTION_MOVE:
					return true;
				case MotionEvent.ACTION_UP:
					return false;
				default:
					return false;
				}
			}
		});
	}
	
	private void updateView(float x, float y, int eventId) {
		// On release both buttons drop their pressed look, then the release point is tested
		// against each; the two checks are independent, so every button whose area holds the point
		// acts.
		if(eventId == MotionEvent.ACTION_UP) {
			btnBackPlay.setTouched(false);
			btnLeaderBoard.setTouched(false);
			if (btnBackPlay.isOnSize(x, y)) {
				finish();
			}
			if (btnLeaderBoard.isOnSize(x, y)) {
				onShowLeaderboardsRequested();
			}
		} else {
			btnBackPlay.updateViewByPress(x, y);
			btnLeaderBoard.updateViewByPress(x, y);
		}
	}
	
	@Override
	protected void onDestroy() {
		if(adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	
	/**
	 * Shows the dialog asking the player to sign in to Google Play Games.
	 */
	public void showLoginMenu() {
		// A new dialog on each call, not kept in a field; its own buttons dismiss it.
		final Dialog d = new Dialog(RankingActivity.this, R.style.CustomDialogTheme);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.leaderboard_dialog);
		
		TextView title = (TextView) d.findViewById(R.id.tv_title);
		title.setTypeface(Config.fontRanking);
		
		Button loginBtn = (Button) d.findViewById(R.id.btn_sign_in);
		loginBtn.setTypeface(Config.fontRanking);
		
		Button cancelBtn = (Button) d.findViewById(R.id.btn_cancel);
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
				// Set before sign-in starts, so onSignInSucceeded can tell this sign-in came from
				// a leaderboard request.
				isLeaderBoardRequest = true;
				onSignInButtonClicked();
				d.dismiss();
			}
		});
		d.show();
	}
	
	
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
		// A sign-in success while the flag is false opens nothing.
		if(isLeaderBoardRequest){
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_hard)), RC_UNUSED);
			isLeaderBoardRequest = false;
		}
	}
	
	 public void onShowLeaderboardsRequested() {
	        // Signed-in players go straight to the leaderboard; others get the login dialog, whose
	        // path ends in onSignInSucceeded.
	        if (isSignedIn()) {
	        	startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_hard)), RC_UNUSED);
	        }
	        else {
	        	showLoginMenu();
	        }
	    }
	 
	public void onSignInButtonClicked() {
		beginUserInitiatedSignIn();
    }
}
