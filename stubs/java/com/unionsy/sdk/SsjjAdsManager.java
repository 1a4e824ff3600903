// Stand-in for the 4399 ad SDK (ad services are not rebuilt here): it logs what it is told.
package com.unionsy.sdk;

import android.content.Context;
import android.util.Log;

public class SsjjAdsManager {
	public static void init(Context context) {
		Log.i("SsjjAdsManager", "init " + context.getPackageName());
	}
}
