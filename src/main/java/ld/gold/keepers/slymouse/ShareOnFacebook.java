package ld.gold.keepers.slymouse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class ShareOnFacebook extends Activity {
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID"; // Replace with your App ID
	private static final String[] PERMISSIONS = new String[] {"publish_stream"}; // or add our own permissions .. 
	private static final String TOKEN = "access_token"; 
	private static final String EXPIRES = "expires_in"; 
	private static final String KEY = "facebook-credentials";
	private Facebook facebook;
	
	
	/**
	 * Outcome of a wall post.
	 */
	public static enum RESULT {
		SUCCESS, ERROR, ERROR_BLANK;
	}

	
	/**
	 * Saves the OAuth 2.0 credentials to Facebook in /data/data/packagename/shared_prefs
	 * 
	 * @param facebook
	 * @return 
	 */
	public boolean saveCredentials(Facebook facebook) {
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, facebook.getAccessToken());
		editor.putLong(EXPIRES, facebook.getAccessExpires());
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}
	
	/**
	 * Restores the OAuth 2.0 credentials to Facebook from /data/data/packagename/shared_prefs
	 * 
	 * @param facebook
	 * @return 
	 */
	public boolean restoreCredentials(Facebook facebook) {
		SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE);
		facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
		facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
		return facebook.isSessionValid();
	}
	
	/**
	 * 在main / UI Thread被调用。 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/**
		 *  restoring existing credentials from SharedPreferences
		 */
		super.onCreate(savedInstanceState);

		facebook = new Facebook(APP_ID);
		// The returned validity is ignored here, because share() checks isSessionValid again at
		// click time. With nothing stored, the token is null and the expiry is 0.
		restoreCredentials(facebook);		
		
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.facebook_dialog);
		
		// get the message from the intent or ..
		
		String facebookMessage = getIntent().getStringExtra("facebookMessage");
		// Without a facebookMessage extra, the fixed test text is what gets posted.
		messageToPost = (facebookMessage == null) ? "Test wall post" : facebookMessage;
	}
	
	/**
	 * 私有成员变量
	 */
	private String messageToPost;
	
	/**
	 * 当用户点击不共享
	 * 
	 * @param button
	 */
	public void doNotShare(View button) {
			// The public single-View signature is the one an android:onClick attribute requires.
			finish();
	}
	
	/**
	 * Button click handler
	 * 
	 * @param button
	 */
	public void share(View button) {
		if (!facebook.isSessionValid()) {
			loginAndPostToWall();
		}
		else {
			postToWall(messageToPost);
		}
	}
	
	/**
	 * First step, login 
	 */
	public void loginAndPostToWall() {
		// FORCE_DIALOG_AUTH makes login use the in-app dialog. On success LoginDialogListener
		// saves the credentials and posts. Every error or cancel closes the activity.
		facebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
	}
	
	class LoginDialogListener implements Facebook.DialogListener {
			
		public void onComplete(Bundle values) {
		    saveCredentials(facebook);
			if (messageToPost != null){
				postToWall(messageToPost);
			}
		}
		
		public void onFacebookError(FacebookError error) {
			showToast("Authentication with Facebook failed!");
			finish();
		}
		
		public void onError(DialogError error) {
			showToast("Authentication with Facebook failed!");
			finish();
		}
		
		public void onCancel() {
			showToast("Authentication with Facebook cancelled!");
			finish();
		}
	}	
	
	

	
	/**
	 * Posts the message to the user's wall through the Graph API.
	 * 
	 * @param message to post to wall
	 */
	public void postToWall(String message){
		
		//set message to send
		Bundle parameters = new Bundle();
		parameters.putString("message", message);
		parameters.putString("description", "topic share");
		//use Facebook Graph API to publish on facebook
		AsyncTask<Bundle, Void, RESULT> postTask = new AsyncTask<Bundle, Void, RESULT>() {
			protected RESULT doInBackground(Bundle... params) {
				RESULT outcome = RESULT.ERROR;
				try {
					facebook.request("me");
					String response = facebook.request("me/feed", params[0], "POST");
					Log.d("Tests", "got response: " + response);
					// a blank response is bad .. a false response is bad
					if(response == null || response.equals("") || response.equals("false")) {
						outcome = RESULT.ERROR_BLANK;
					}
					else {
						outcome = RESULT.SUCCESS;
					}
				} catch (Exception e) {
					outcome = RESULT.ERROR;
					e.printStackTrace();
				}
				return outcome; 
			}
			@Override
			protected void onPostExecute(RESULT result) {
				if(result == RESULT.SUCCESS) {
					showToast("Message posted to your facebook wall!");
				}
				else if(result == RESULT.ERROR_BLANK) {
					showToast("Blank response.");
				}
				else if(result == RESULT.ERROR){
					showToast("Failed to post to wall!");
				}
				finish();
			}
		};
		postTask.execute(parameters);	
	}
	
	/**
	 *  Display a short alert message 
	 * @param message
	 */
	private void showToast(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
}
