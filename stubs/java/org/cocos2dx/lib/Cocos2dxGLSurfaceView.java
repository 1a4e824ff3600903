// Stand-in for the Cocos2d-x engine's GL view: there is no GL thread here, so a queued event runs
// at once on the caller's thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
	private static Cocos2dxGLSurfaceView mInstance;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		mInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return mInstance;
	}

	public void queueEvent(Runnable event) {
		event.run();
	}
}
