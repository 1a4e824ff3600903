// Stand-in for ShareSDK's Cocos2d-x bridge (no network): it logs what it is told.
package cn.sharesdk;

import android.util.Log;

public class ShareSDKUtils {
	public static void prepare() {
		Log.i("ShareSDKUtils", "prepare");
	}
}
