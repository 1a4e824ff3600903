package com.zenrezo.CrazyFingers2.MMPlatform;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Receives what IAPListener reports of the MM SDK on the activity's main thread.
 */
public class IAPHandler extends Handler {

	public static final int INIT_FINISH = 10000;

	private final String TAG = "IAPHandler";

	public IAPHandler(Activity context) {
		super(context.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case INIT_FINISH:
			Log.d(TAG, (String) msg.obj);
			break;
		}
	}
}
