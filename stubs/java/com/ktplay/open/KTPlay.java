// Stand-in for the KTPlay community SDK (no network): it logs what it is told.
package com.ktplay.open;

import android.content.Context;
import android.util.Log;

public class KTPlay {
	private static final String TAG = "KTPlay";

	public static void startWithAppKey(Context context, String appKey, String appSecret) {
		Log.i(TAG, "startWithAppKey " + appKey);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}
}
