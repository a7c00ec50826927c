// Stand-in for the bridge between Java and the native cocos2d-x scene, which is not on this
// machine. Messages to the native side are only logged; a message from it, as JSON, calls the
// receiver's public method of that name on the main thread.
package com.easyndk.classes;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNDKHelper {
	private static final String TAG = "AndroidNDKHelper";
	private static Object receiver;

	public static void SetNDKReciever(Object object) {
		receiver = object;
	}

	/**
	 * What the Java side sends to the native scene. There is no native side: it is logged.
	 */
	public static void SendMessageWithParameters(String methodName, JSONObject params) {
		Log.i(TAG, "to native: " + methodName + " " + params);
	}

	/**
	 * The entry the native side calls: {"calling_method_name": name, "calling_method_params": {..}}
	 * becomes receiver.name(params) on the main thread.
	 */
	public static void RecieveCppMessage(String message) throws JSONException {
		JSONObject json = new JSONObject(message);
		final String name = json.getString("calling_method_name");
		final JSONObject params = json.optJSONObject("calling_method_params");
		final Object target = receiver;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					target.getClass().getMethod(name, JSONObject.class).invoke(target, params);
				} catch (Exception e) {
					Log.e(TAG, "cannot call " + name, e);
				}
			}
		});
	}
}
