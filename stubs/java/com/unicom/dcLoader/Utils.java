// Stand-in for China Unicom's payment SDK (billing is not rebuilt here): init succeeds, and every
// payment is answered as cancelled (flag 3), never paid.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	private static final String TAG = "UnicomPay";
	private static final int PAY_CANCEL = 3;
	private static Utils mInstance;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String desc);
	}

	public static Utils getInstances() {
		if (mInstance == null) {
			mInstance = new Utils();
		}
		return mInstance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.i(TAG, "initSDK " + context.getPackageName());
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		Log.i(TAG, "pay " + paycode);
		listener.PayResult(paycode, PAY_CANCEL, 0, "cancelled");
	}
}
