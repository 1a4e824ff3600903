// Stand-in for the 4399 ad SDK's pause-screen ad (ad services are not rebuilt here): an ad shows
// once one has been preloaded, and the listener is told whether it showed.
package com.unionsy.sdk;

import android.content.Context;
import android.util.Log;

public class SsjjPauseScreenManager {
	private static final String TAG = "SsjjPauseScreenManager";
	private static boolean mLoaded = false;

	public static void preLoad(Context context) {
		Log.i(TAG, "preLoad");
		mLoaded = true;
	}

	public static void show(Context context, OnSsjjAdsListener listener) {
		Log.i(TAG, "show, preloaded " + mLoaded);
		if (mLoaded) {
			listener.onShow();
		} else {
			listener.onShowFailed();
		}
	}
}
