/*
 * Starts Google Play in-app billing through IabHelper, launches a purchase flow for a numbered
 * game product, and reports completed purchases to the static buyIAPSuccess hook. init must run
 * first with an Activity context: its asynchronous setup sets GoogleInit, which buyGoogleIap
 * checks before each launch. A finished purchase passes through mPurchaseFinishedListener to
 * handerIAPFinishedID. That method credits most SKUs at once, but it consumes SKUs 10008 to 10012
 * first and credits them from handerIAPConsumeFinished only after consumption succeeds. Crediting
 * is queued onto the Cocos2dx GL thread, while errors are logged and shown in dialogs built on the
 * stored context.
 */
package com.zenrezo.CrazyFingers2.Google;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.zenrezo.CrazyFingers2.CrazyFingers2;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GoogleManager {

	private static GoogleManager instance = null;
	/**
	 * Set by init and used for every dialog; buyGoogleIap casts it to Activity, so init must
	 * receive an Activity.
	 */
	private static Context mContext = null;

	private final static String TAG = "GoogleExample";
	/**
	 * Created by init; buyGoogleIap and the finish handlers dereference it, so init must be called
	 * before any purchase.
	 */
	private static IabHelper mHelper = null;
	/**
	 * False until the setup callback reports success; while it is false, buyGoogleIap shows
	 * showInitFaild instead of launching a flow.
	 */
	private static boolean GoogleInit = false;
	
	public static GoogleManager getInstance() {
		if(instance==null) {
			instance = new GoogleManager();
		}
		return instance;
	}
	
	/**
	 * Builds the helper and starts asynchronous setup, then returns before setup finishes, so
	 * GoogleInit may still be false right after this call.
	 */
	public void init(Context context) {
		mContext = context;
		
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		
		// compute your public key and store it in base64EncodedPublicKey
		mHelper = new IabHelper(mContext, base64EncodedPublicKey);
		
		mHelper.enableDebugLogging(false);
		
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setupfinished.");
		
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problemsetting up in-app billing: " + result);
					return;
				}
				GoogleInit = true;
				Log.d(TAG, "Setup successful. Queryinginventory.");
			}
		});
	}
	
	/**
	 * Maps a game product number to a SKU string: numbers 1 to 11 become 10002 to 10012 (the
	 * number plus 10001, so 3 gives "10004"), and 12 becomes "10001". Any other number matches no
	 * case and does nothing. Every launch passes request code 10001 and the same finish listener.
	 */
	public void buyGoogleIap(int productId) {
		switch (productId) {
		case 1: //10002
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10002", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			
		case 2: //10003
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10003", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			
		case 3: //10004
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10004", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			
		case 4: //10005
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10005", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			
		case 5: //10006
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10006", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			
		case 6: //10007
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10007", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			
		case 7: //10008
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10008", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			
		case 8: //10009
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10009", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			
		case 9: //10010
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10010", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			
		case 10: //10011
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10011", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			
		case 11: //10012
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10012", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			
		// SKU 10001 is never consumed: handerIAPFinishedID credits it directly as product 12.
		case 12: //NoConsume
			if (GoogleInit) {
				mHelper.launchPurchaseFlow((Activity)mContext, "10001", 10001, mPurchaseFinishedListener);
			}else {
				showInitFaild();
			}
			break;
			

		}
	}
	
	/**
	 * Shown when a purchase is asked for before setup has succeeded; it only informs the user and
	 * does not retry setup.
	 */
	private void showInitFaild() {
		System.out.println("Google Play init fail");
		new AlertDialog.Builder(mContext)
		.setTitle("Tips")
		.setMessage("aha")
		.setPositiveButton("yes", null)
		.show();
	}

	/**
	 * Runs inside queueEvent so the game hook is called on the GL thread. SKUs 10002 to 10007 and
	 * 10001 are credited immediately as products 1 to 6 and 12. SKUs 10008 to 10012 go to
	 * consumeAsync instead and are credited only when mConsumeFinishedListener reports success.
	 * Every credit passes 9 as its second argument, and an unknown SKU is ignored.
	 */
	private void handerIAPFinishedID(final Purchase purchase) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				
				if (purchase.getSku().equals("10002")) {
					CrazyFingers2.buyIAPSuccess(1, 9);
				} else if (purchase.getSku().equals("10003")) {
					CrazyFingers2.buyIAPSuccess(2, 9);
				} else if (purchase.getSku().equals("10004")) {
					CrazyFingers2.buyIAPSuccess(3, 9);
				} else if (purchase.getSku().equals("10005")) {
					CrazyFingers2.buyIAPSuccess(4, 9);
				} else if (purchase.getSku().equals("10006")) {
					CrazyFingers2.buyIAPSuccess(5, 9);
				} else if (purchase.getSku().equals("10007")) {
					CrazyFingers2.buyIAPSuccess(6, 9);
				} else if (purchase.getSku().equals("10008")) {
					// Consumable SKUs are credited only after consumption, so product 7 (SKU
					// 10008) reaches buyIAPSuccess(7, 9) from handerIAPConsumeFinished, not here.
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} else if (purchase.getSku().equals("10009")) {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} else if (purchase.getSku().equals("10010")) {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} else if (purchase.getSku().equals("10011")) {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				} else if (purchase.getSku().equals("10012")) {
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}  else if (purchase.getSku().equals("10001")) {
					CrazyFingers2.buyIAPSuccess(12, 9);
				}
				
			}
		});
	}
	
	/**
	 * Credits the consumed SKUs 10008 to 10012 as products 7 to 11 on the GL thread; any other SKU
	 * reaching here is ignored.
	 */
	private void handerIAPConsumeFinished(final Purchase purchase) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				
				if (purchase.getSku().equals("10008")) {
					CrazyFingers2.buyIAPSuccess(7, 9);
				} else if (purchase.getSku().equals("10009")) {
					CrazyFingers2.buyIAPSuccess(8, 9);
				} else if (purchase.getSku().equals("10010")) {
					CrazyFingers2.buyIAPSuccess(9, 9);
				} else if (purchase.getSku().equals("10011")) {
					CrazyFingers2.buyIAPSuccess(10, 9);
				} else if (purchase.getSku().equals("10012")) {
					CrazyFingers2.buyIAPSuccess(11, 9);
				} 
			}
		});
	}

	/**
	 * Called by IabHelper when a purchase flow ends. On failure it only shows an error, so nothing
	 * is credited or consumed.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				return;
			}

			Log.d(TAG, "Purchase successful.");
			handerIAPFinishedID(purchase);
		}
	};

	/**
	 * Receives the result of consumeAsync. Only a successful consume leads to a credit, so a
	 * failed consume leaves the purchase uncredited and shows an error.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			if (result.isSuccess()) {
				handerIAPConsumeFinished(purchase);
			} else {
				complain("Error while consuming: " + result);
			}
		}
	};
	
	/**
	 * Inventory query callback; on failure it shows an error and stops, and on success it checks
	 * two SKUs by name.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");


			if (inventory.hasPurchase("double_income")) {

			} else if(inventory.hasPurchase("cions_100")) {
				showMessage("QueryInventoryFinish", "test");
			} else {
				showMessage("QueryInventoryFinish", "test");
			}
		}
	};
	
	/**
	 * Logs at error level, then shows the same text in a dialog through alert, which builds on
	 * mContext.
	 */
	private void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	/**
	 * Builds a dialog whose single neutral OK button only dismisses it.
	 */
	private void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}
	
	private void showMessage(final String title, final String message) {
		new AlertDialog.Builder((Activity)mContext)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton("\ufffd????????\ufffd\ufffd??", null)
		.show();
	}
	
}
