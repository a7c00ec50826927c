// Stand-in for the cocos2d-x engine's activity, which is not on this machine: a plain Activity
// whose content is the frame layout that the game draws its overlay into. There is no GL surface
// and no native scene.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	protected FrameLayout framelayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		framelayout = new FrameLayout(this);
		setContentView(framelayout);
	}

	/**
	 * With no GL thread, the task runs at once on the caller's thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
