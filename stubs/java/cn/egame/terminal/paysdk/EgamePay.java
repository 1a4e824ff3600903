// Stand-in for China Telecom's Egame payment SDK (billing is not rebuilt here): init succeeds, and
// every payment is answered as cancelled, never paid.
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
	}

	public static void pay(Context context, Map<String, String> payParams, EgamePayListener listener) {
		Log.i(TAG, "pay " + payParams);
		listener.payCancel(payParams);
	}
}
