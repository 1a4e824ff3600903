// Stand-in for Google Play's in-app billing helper (billing is not rebuilt here): setup and consume
// succeed, and every purchase flow is answered as cancelled by the user, never paid.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class IabHelper {
	private static final String TAG = "IabHelper";
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public IabHelper(Context context, String base64PublicKey) {
		Log.i(TAG, "created for " + context.getPackageName());
	}

	public void enableDebugLogging(boolean enable) {
		Log.i(TAG, "debug logging " + enable);
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	/**
	 * Answers user-cancelled at once with no purchase; the real helper starts Google Play's
	 * purchase screen and reports back through handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		Log.i(TAG, "purchase flow " + sku + " request " + requestCode);
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		Log.i(TAG, "consume " + purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
	}
}
