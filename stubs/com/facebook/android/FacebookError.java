// Stand-in for the Facebook SDK's error of a failed request (sign-in services are not rebuilt).
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
