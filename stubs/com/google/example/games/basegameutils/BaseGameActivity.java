// Stand-in for the Play Games base activity (sign-in services are not rebuilt): a sign-in that
// the user starts succeeds at once. The player stays signed in across screens, and as with the
// real helper each screen's client connects only once the screen starts.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private static boolean signedIn;
	private final GoogleApiClient client = new GoogleApiClient();

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	@Override
	protected void onStart() {
		super.onStart();
		if (signedIn) {
			client.connect();
			onSignInSucceeded();
		}
	}

	@Override
	protected void onStop() {
		client.disconnect();
		super.onStop();
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public boolean isSignedIn() {
		return client.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		client.connect();
		onSignInSucceeded();
	}

	public void signOut() {
		signedIn = false;
		client.disconnect();
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
	}
}
