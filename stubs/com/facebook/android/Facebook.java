// Stand-in for the Facebook SDK (sign-in services are not rebuilt): authorize approves at once
// with a token that lasts an hour, and requests go to an in-memory wall instead of the network.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Facebook {
	public static final int FORCE_DIALOG_AUTH = -1;
	private static final long HOUR = 60 * 60 * 1000L;
	// The messages posted, oldest first.
	public static final List<String> wall = new ArrayList<String>();

	private String accessToken;
	private long accessExpires;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError error);

		void onError(DialogError error);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + HOUR;
		listener.onComplete(new Bundle());
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	/**
	 * A POST to a feed adds the message to the wall and answers the new post's id; anything else
	 * answers the path. Without a valid session it fails as the Graph API does.
	 */
	public String request(String graphPath, Bundle parameters, String httpMethod) {
		if (!isSessionValid()) {
			throw new FacebookError("no valid access token");
		}
		if ("POST".equals(httpMethod) && graphPath.endsWith("/feed")) {
			synchronized (wall) {
				wall.add(parameters.getString("message"));
				return "{\"id\":\"" + wall.size() + "\"}";
			}
		}
		return "{\"id\":\"" + graphPath + "\"}";
	}
}
