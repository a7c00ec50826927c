/*
 * Shows the end-of-game result: reads the final score from the launching intent, displays it,
 * updates the local high-score file when the score qualifies and submits it to the Google Play
 * Games leaderboard. All setup runs in onCreate through initResource, and so does the first
 * submission attempt. If the player is not signed in, isLeaderBoardRequest is set and a login
 * dialog is offered when online. onSignInSucceeded later submits the stored score and closes that
 * dialog. Touches are hit-tested by hand against three custom buttons for replay, home and
 * ranking, and a banner ad and a Vserv overlay ad are loaded.
 */
package ld.gold.keepers.slymouse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import ld.gold.keepers.slymouse.common.Common;
import ld.gold.keepers.slymouse.common.Config;
import ld.gold.keepers.slymouse.common.ConnectionDetector;
import ld.gold.keepers.slymouse.common.ImageSizeSlice;
import ld.gold.keepers.slymouse.view.ButtonView2Status;
import ld.gold.keepers.slymouse.view.ImageManual;

import mobi.vserv.android.ads.AdPosition;
import mobi.vserv.android.ads.AdType;
import mobi.vserv.android.ads.VservController;
import mobi.vserv.android.ads.VservManager;

	public class ResultActivity extends  BaseGameActivity  {
	
	/**
	 * Intent extra key for the score; when the extra is missing, the score defaults to 0.
	 */
	public static String FINAL_SCORE = "final_score";
	
	private ImageManual background ;
	private ImageManual title ;
	private ButtonView2Status btnRePlay;
	private ButtonView2Status btnRanking;
	private ButtonView2Status btnGoHome;
	
	private Context mContext;
	/**
	 * Final score from the intent, kept so onSignInSucceeded can submit it after a delayed
	 * sign-in.
	 */
	private int score;
	
	@Override
	protected void onResume(){
    	super.onResume();
    	
    	//AD
    	if(adView != null)
        	adView.resume();
    }
    
    @Override
    public void onPause() {
		if(adView != null)
			adView.pause();
		super.onPause();
	}
	
    private AdView adView;
	private VservManager manager;
	private VservController controller;
	private static final String BILLBOARD_ZONE = "YOUR_VSERV_ZONE_ID";
	private RelativeLayout parent;
	private TextView scoreGain;
	/**
	 * True while a score submission waits for sign-in; set by pushAccomplishments or the dialog's
	 * sign-in button, cleared by cancel or by a submission in onSignInSucceeded.
	 */
	private boolean isLeaderBoardRequest = false;
	/**
	 * The latest login dialog, kept so onSignInSucceeded can close it; stays null when no dialog
	 * was shown.
	 */
	private Dialog loginDialog;
	
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		
		mContext = this;
		initResource();
	}

	/**
	 * When a player has entered a score
	 * @param score The score the player entered
	 */
	public void onEnteredScore(int score) {
		pushAccomplishments(score);
	}
	
	/** 
	 * @param achievementId achievement id on Google Play Games
	 * @param fallbackString
	 */
	void unlockAchievement(int achievementId, String fallbackString) {
		// Unlocks through the string resource's value when signed in; otherwise only a long toast
		// with fallbackString is shown and nothing is recorded.
		if (isSignedIn()) {
			
			Games.Achievements.unlock(getApiClient(), getString(achievementId));
			
		} else {
			Toast.makeText(this, "achievement: " + fallbackString,
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Display an achievement, tagged for if/when the player gets logged in
	 * @param achievement The achievement name to display in the toast
	 */
	void achievementToast(String achievement) {
		// Only display this if the user is not signed in.
		if(!isSignedIn())
			Toast.makeText(this, "achievement: " + achievement,
					Toast.LENGTH_LONG).show();
	}
	
	
	/**
	 * Push a player's accomplishments to Google Play Game Service
	 * @param score The score to submit to the leaderboard
	 */
	void pushAccomplishments(int score) {
		// Negative scores are never submitted. This runs in onCreate, before the games client
		// connects, so the score is also kept for onSignInSucceeded: a player who is already
		// signed in gets it submitted there, and the login dialog is closed.
		if (isSignedIn()) {
			if(score >= 0 )
				Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_hard), score);
			
		} else {
			isLeaderBoardRequest = true;
			showLoginMenu();
		}
	}
	
	public void showLoginMenu() {
		ConnectionDetector detect = new ConnectionDetector (mContext);
		// Without a network connection no dialog appears, and isLeaderBoardRequest keeps the value
		// the caller set.
		if(detect .isConnectingToInternet()){	
			// Stored in loginDialog as well as in the local d that the click listeners use.
			final Dialog d = loginDialog = new Dialog(ResultActivity.this, R.style.CustomDialogTheme);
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
					// Cleared so that a later sign-in does not submit the score.
					isLeaderBoardRequest = false;
				}
			});
			
			loginBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					isLeaderBoardRequest = true;
					onSignInButtonClicked();
					d.dismiss();
				}
			});
			
			d.show();	
			}
	}
	
	public void onSignInButtonClicked() {
		// start the sign-in flow
		beginUserInitiatedSignIn();
    }
	
    public void onSignOutButtonClicked() {
    	signOut();
    }

	@Override
	public void onSignInFailed() {
	}

	


	@Override
	public void onSignInSucceeded() {
		// Submits at most once, because the flag is cleared right after.
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
		// A score of 0 from a missing intent extra still passes this check and is submitted.
		if(isLeaderBoardRequest && score >= 0){
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_hard), score);
			isLeaderBoardRequest = false;
		}
	}
	
	private void initResource(){
		
		// Runs first so the ImageSizeSlice positions and sizes used below are set for this screen.
		ImageSizeSlice.onResumeResult(this);
		
		// Cleared before showScoreAndLevel below, which may set it again through
		// pushAccomplishments.
		isLeaderBoardRequest = false;
		
		parent = (RelativeLayout) findViewById(R.id.parent);
		
		background = new ImageManual(this, 0, 0, ImageSizeSlice.SCREEN_HEIGHT, ImageSizeSlice.SCREEN_WIDTH, ImageSizeSlice.RESULT_BACKGROUND);
		parent.addView(background);
		
		title = new ImageManual(this, ImageSizeSlice.RESULT_TITLE_X, ImageSizeSlice.RESULT_TITLE_Y,
				ImageSizeSlice.RESULT_TITLE_HEIGHT, ImageSizeSlice.RESULT_TITLE_WIDTH, ImageSizeSlice.RESULT_TITLE);
		parent.addView(title);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no root; lp gives it full width, content height and a top margin of
		// RESULT_SCORE_Y.
		View mScoreFrame = inflater.inflate(R.layout.result_score_frame, null);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 0;
		lp.topMargin = ImageSizeSlice.RESULT_SCORE_Y;
		
		mScoreFrame.setLayoutParams(lp);
		parent.addView(mScoreFrame);
		
		// Must be assigned before showScoreAndLevel, which sets its text.
		scoreGain = (TextView) mScoreFrame.findViewById(R.id.score);
		scoreGain.setTypeface(Config.fontRanking);
		
		btnRePlay = new ButtonView2Status(mContext, ImageSizeSlice.RESULT_REPLAY_X, ImageSizeSlice.RESULT_REPLAY_Y,
				ImageSizeSlice.RESULT_REPLAY_HEIGHT, ImageSizeSlice.RESULT_REPLAY_WIDTH, ImageSizeSlice.RESULT_REPLAY,
				ImageSizeSlice.RESULT_REPLAY_HOVER);
		
		btnGoHome = new ButtonView2Status(mContext, ImageSizeSlice.RESULT_GOHOME_X, ImageSizeSlice.RESULT_GOHOME_Y,
				ImageSizeSlice.RESULT_GOHOME_HEIGHT, ImageSizeSlice.RESULT_GOHOME_WIDTH, ImageSizeSlice.RESULT_GOHOME,
				ImageSizeSlice.RESULT_GOHOME_HOVER);
		
		btnRanking = new ButtonView2Status(mContext, ImageSizeSlice.RESULT_RANKING_X, ImageSizeSlice.RESULT_RANKING_Y,
				ImageSizeSlice.RESULT_RANKING_HEIGHT, ImageSizeSlice.RESULT_RANKING_WIDTH, ImageSizeSlice.RESULT_RANKING,
				ImageSizeSlice.RESULT_RANKING_HOVER);
		
		parent.addView(btnRePlay);
		parent.addView(btnGoHome);
		parent.addView(btnRanking);
		
		// Read after the views exist, because showScoreAndLevel writes the score view and also
		// starts the save and the leaderboard submission.
		score = getIntent().getIntExtra(FINAL_SCORE, 0);
		showScoreAndLevel(score);
		
		adView = (AdView)findViewById(R.id.adView);
		// Unlike RankingActivity, this request registers no test devices.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.bringToFront();
		
		
		initVserv();
		
		parent.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				int idEvent = event.getAction();
				float x = event.getX();
				float y = event.getY();
				
				// Every event reaches updateView; true for down and move keeps the gesture coming
				// to this listener so the up arrives.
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

	
	/**
	 * Asks the Vserv manager for an overlay ad in BILLBOARD_ZONE at the start position, without
	 * caching a following ad.
	 */
	public void initVserv(){
		 manager = VservManager.getInstance(this);
		 manager.setShowAt(AdPosition.START);
		 manager.setCacheNextAd(false);
		 manager.displayAd(BILLBOARD_ZONE, AdType.OVERLAY);
	}
	
	@Override
	protected void onDestroy() {
		if(adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only request code 888 is handled: a null intent finishes the activity, and a showAt
		// extra equal to "end" in any letter case releases the Vserv manager and then finishes;
		// any other showAt value leaves the activity open.
		if (requestCode == 888) {
			if (intent != null) {
				 if(intent.hasExtra("showAt")) {
					 if (intent.getStringExtra("showAt").equalsIgnoreCase("end")) {
						 VservManager.release(this);
						 super.finish();
					 }
				 }
			} else {
				super.finish();
			}
		}
	}

	@Override
	protected void onStart() {
		// Refresh resumes before super.onStart and stops before super.onStop; with no controller
		// set, both are skipped.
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
	
	private void updateView(float x, float y, int eventId) {
		// On release all three buttons drop their pressed look, then at most one acts, checked in
		// the order replay, home, ranking; replay and ranking start their activity before this one
		// finishes.
		if(eventId == MotionEvent.ACTION_UP) {
			btnRePlay.setTouched(false);
			btnGoHome.setTouched(false);
			btnRanking.setTouched(false);
			if (btnRePlay.isOnSize(x, y)) {
				startActivity(new Intent(mContext, LINHTEST.class));
				finish();
			} else if (btnGoHome.isOnSize(x, y)) {
				finish();
			} else if (btnRanking.isOnSize(x, y)) {
				startActivity(new Intent(mContext, RankingActivity.class));
				finish();
			}
		} else {
			btnRePlay.updateViewByPress(x, y);
			btnGoHome.updateViewByPress(x, y);
			btnRanking.updateViewByPress(x, y);
		}
	}
	
	private void showScoreAndLevel(int score) {
		
		// Saving and submission run before the text is set; a score of 350 shows as "350 Pt".
		postToScoreCenter(score);
		
		scoreGain.setText(score + " Pt");
		
	}
	
	private void postToScoreCenter(int score) {
		
		// The same array is passed to isHighScore and, only when that returns true, written back
		// to highScore.dat; otherwise the file is left untouched.
		int[] scoreCurrent  = (int[]) Common.getObjFromInternalFile(mContext, "highScore.dat");
		boolean isTopFive = Common.isHighScore(scoreCurrent, score);
		
		// Submission is attempted for every score, whether or not it made the local list.
		onEnteredScore(score);
		
		if(isTopFive) {
			Common.writeFileToInternal(mContext, "highScore.dat", scoreCurrent);
		}
	}
}
