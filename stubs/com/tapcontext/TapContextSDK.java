// Stand-in for the TapContext ad SDK (ad services are not rebuilt): it starts and enables
// nothing.
package com.tapcontext;

import android.app.Activity;
import android.content.Context;

public class TapContextSDK {

	public TapContextSDK(Context context) {
	}

	public void initialize() {
	}

	public void enableSdk(Activity activity) {
	}
}
