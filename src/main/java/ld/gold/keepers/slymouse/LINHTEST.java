/*
 * Hosts the cocos2d-x game and lays native Android pause controls over it. onCreate registers this
 * activity as the NDK message receiver, then builds a shadow image and three buttons that stay
 * detached until native code calls pauseScreen. Each button tap either removes the overlay and
 * posts a message to native code on the GL thread, or opens ManualActivity. Native calls to goHome
 * and dismissViewController end this activity, the latter after starting ResultActivity with the
 * parsed score.
 */
package ld.gold.keepers.slymouse;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.easyndk.classes.AndroidNDKHelper;

import ld.gold.keepers.slymouse.common.ImageSizeSlice;
import ld.gold.keepers.slymouse.view.ButtonView2Status;
import ld.gold.keepers.slymouse.view.ImageManual;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class LINHTEST extends Cocos2dxActivity{
	private Context mContext;
	private ImageManual bgShadow;
	private ButtonView2Status btnRePlay, btnManual, btnGoHome;	
	private AudioManager audio;
	
	static {
     	// Loads the native library once, when the class is first initialized, which happens before
     	// any instance's onCreate runs.
     	System.loadLibrary("game");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Registers this activity so that messages from native code reach its public methods that
		// take a JSONObject, such as pauseScreen and dismissViewController.
		AndroidNDKHelper.SetNDKReciever(this);
        
        //get size of screen
		ImageSizeSlice.onResumeGame(this); 

		mContext = this;	
		
		bgShadow = new ImageManual(mContext, 0, 0, ImageSizeSlice.SCREEN_HEIGHT, ImageSizeSlice.SCREEN_WIDTH, ImageSizeSlice.GAME_SHADOW);
		// The same image is passed for both button states.
		btnRePlay = new ButtonView2Status(mContext, ImageSizeSlice.GAME_PLAY_X, ImageSizeSlice.GAME_PLAY_Y, ImageSizeSlice.GAME_BUTTON_HEIGHT, ImageSizeSlice.GAME_BUTTON_WIDTH, ImageSizeSlice.GAME_REPLAY, ImageSizeSlice.GAME_REPLAY);
		btnManual = new ButtonView2Status(mContext, ImageSizeSlice.GAME_MANUAL_X, ImageSizeSlice.GAME_MANUAL_Y, ImageSizeSlice.GAME_BUTTON_HEIGHT, ImageSizeSlice.GAME_BUTTON_WIDTH, ImageSizeSlice.GAME_MANUAL, ImageSizeSlice.GAME_MANUAL);
		btnGoHome = new ButtonView2Status(mContext, ImageSizeSlice.GAME_HOME_X, ImageSizeSlice.GAME_HOME_Y, ImageSizeSlice.GAME_BUTTON_HEIGHT, ImageSizeSlice.GAME_BUTTON_WIDTH, ImageSizeSlice.GAME_GO_HOME, ImageSizeSlice.GAME_GO_HOME);
		
		
		btnRePlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				rePlayGame();
				
			}
		});
		
		btnManual.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				manualView();
				
			}
		});
		
		btnGoHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				goHome();
			}
		});
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// Volume keys are consumed here and adjust the music stream while showing the system
			// volume bar; every other key returns false without calling the superclass handler.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;

		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;

		default:
			return false;
		}
}
	
	private void showPauseScreen(boolean isShow) {
    	try {
			if (isShow) {
		        // Adding the shadow first keeps the three buttons above it. If a call throws, for
		        // example when a view is already attached because the pause was shown twice, the
		        // remaining calls are skipped and the exception is dropped.
		        framelayout.addView(bgShadow);
		        framelayout.addView(btnRePlay);
		        framelayout.addView(btnManual);
		        framelayout.addView(btnGoHome);
		        
			}else{
		        framelayout.removeView(bgShadow);
		        framelayout.removeView(btnRePlay);
		        framelayout.removeView(btnManual);
		        framelayout.removeView(btnGoHome);
			}
				
		} catch (Exception e) {
		}
	}
	
	private void rePlayGame() {
		showPauseScreen(false);
		// The overlay is removed on the UI thread first; the resume message goes through
		// runOnGLThread so native code receives it on the renderer thread.
		this.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				AndroidNDKHelper.SendMessageWithParameters("resumeGame", null);
			}
		});
	}
	
	private void manualView(){
		
		// Opens the manual on top without removing the overlay, so the pause controls remain when
		// the user returns.
		Intent manualIntent = new Intent(mContext, ManualActivity.class);
		startActivity(manualIntent);
	}
	
	private void goHome() {
		
		showPauseScreen(false);
		this.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				AndroidNDKHelper.SendMessageWithParameters("goHome", null);
				
			}
		});
	}
	//-------------Interface Call from cocos2d-----------------
	public void goHome(JSONObject prms){
		
		// Called from native code after the goHome message above. Ending this activity is its only
		// effect, and the parameters are not read.
		finish();
		
	}
	
	public void dismissViewController(JSONObject prms)
	{
		try {
			// A missing ScoreGame key throws JSONException, which is only printed, so this
			// activity stays open.
			String scoreGame = prms.getString("ScoreGame");
			Log.v("CPPFunctionToBeCalled", "CPPFunctionToBeCalled : "+scoreGame);
			
			// Example: "1250 pt" becomes "1250 " after removing pt, then "1250" after trim, and
			// parseInt gives 1250. A string that is still not a plain integer throws
			// NumberFormatException, which the catch below does not handle.
			String str = scoreGame.replace("pt", "").trim();
			
			int finalPoint = Integer.parseInt(str);
			Intent i = new Intent(getApplicationContext(), ResultActivity.class);
			i.putExtra(ResultActivity.FINAL_SCORE, finalPoint);
			// ResultActivity is started before finish, so the result screen replaces the game
			// instead of returning to it.
			startActivity(i);
			finish();
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	

	public void pauseScreen(JSONObject prms){
		// Invoked by native code; attaches the overlay that onCreate built.
		showPauseScreen(true);
	}

}
