// Stand-in for China Mobile MM's purchase SDK (billing is not rebuilt here): init succeeds, and
// every order is answered as cancelled, never paid.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Answers init and order at once on the caller's thread; an order's map holds only the paycode,
 * and setAppInfo ignores the key.
 */
public class Purchase {
	private static final String TAG = "MMPurchase";
	public static final int INIT_OK = 100;
	public static final int BILL_CANCEL = 401;
	private static Purchase mInstance;
	private String mAppId;

	public static Purchase getInstance() {
		if (mInstance == null) {
			mInstance = new Purchase();
		}
		return mInstance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok";
		case BILL_CANCEL:
			return "order cancelled";
		default:
			return "code " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
		Log.i(TAG, "setAppInfo " + appId);
		mAppId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		Log.i(TAG, "init " + mAppId);
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		Log.i(TAG, "order " + paycode);
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		listener.onBillingFinish(BILL_CANCEL, result);
	}
}
