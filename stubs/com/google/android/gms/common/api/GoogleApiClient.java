// Stand-in for the Google Play services client (sign-in services are not rebuilt): it only holds
// whether the player is signed in.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}
}
