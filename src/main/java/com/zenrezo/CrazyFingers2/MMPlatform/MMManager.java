/*
 * Holds shared state for the mm purchase SDK and places orders for numbered products. init must
 * run first: it resets the status flags, wires an IAPHandler and an IAPListener to the Activity
 * context, and registers them with the SDK singleton. buyMMIAP maps the product number to a
 * paycode and records the pending product in productID, which IAPListener reads when the result
 * arrives.
 */
package com.zenrezo.CrazyFingers2.MMPlatform;

import android.app.Activity;
import android.content.Context;

import com.zenrezo.CrazyFingers2.CrazyFingers2;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MMManager {

	private static MMManager instance = null;
	private static Context mContext = null;
	public static Purchase purchase = null;
	private static IAPListener mListener = null;

	/**
	 * Written by IAPListener callbacks; they are public static so those callbacks can update them
	 * through the class alone.
	 */
	public static boolean mInitFinish = false;
	public static boolean mBillFinish = false;
	public static int productID = 0;

	public static MMManager getInstance() {
		if (instance == null) {
			instance = new MMManager();
		}
		return instance;
	}

	public void init(Context context) {
		mInitFinish = false;
		mBillFinish = false;

		mContext = context;
		// The context is cast to Activity here and to CrazyFingers2 inside IAPListener, so init
		// needs the game activity.
		IAPHandler iapHandler = new IAPHandler((Activity) mContext);
		mListener = new IAPListener(mContext, iapHandler);

		purchase = Purchase.getInstance();

		// setAppInfo and init sit in separate try blocks, so a failure in the first still lets the
		// SDK init run. In both blocks, exceptions are only printed.
		try {
			purchase.setAppInfo("YOUR_MM_APP_ID", "YOUR_MM_APP_KEY");

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			purchase.init(mContext, mListener);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * productID is set to the product number before order is called, so the listener can tell
	 * which product a cancellation belongs to. Numbers outside 1 to 13 leave productID at 0 and
	 * place no order.
	 */
	public void buyMMIAP(Context context, final int productType) {
		mContext = context;

		productID = 0;

		// Runs later on the GL thread and only shows a tip: 1 before init finishes, 2 while
		// mBillFinish is set. The order below is placed whether or not a tip is shown.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {

				if (mInitFinish == false) {
					CrazyFingers2.MMManagerFailTips(1);
				} else {
					if (mBillFinish) {
						CrazyFingers2.MMManagerFailTips(2);
					}

				}
			}
		});

		switch (productType) {
		case 1:
			productID = 1;
			purchase.order(mContext, "30000871900701", mListener);
			break;

		case 2:
			productID = 2;
			purchase.order(mContext, "30000871900702", mListener);
			break;

		case 3:
			productID = 3;
			purchase.order(mContext, "30000871900703", mListener);
			break;

		case 4:
			productID = 4;
			purchase.order(mContext, "30000871900704", mListener);
			break;

		case 5:
			productID = 5;
			purchase.order(mContext, "30000871900717", mListener);
			break;

		case 6:
			productID = 6;
			purchase.order(mContext, "30000871900716", mListener);
			break;

		case 7:
			productID = 7;
			purchase.order(mContext, "30000871900707", mListener);
			break;

		case 8:
			productID = 8;
			purchase.order(mContext, "30000871900708", mListener);
			break;

		case 9:
			productID = 9;
			purchase.order(mContext, "30000871900709", mListener);
			break;

		case 10:
			productID = 10;
			purchase.order(mContext, "30000871900712", mListener);
			break;

		case 11:
			productID = 11;
			purchase.order(mContext, "30000871900715", mListener);
			break;

		case 12:
			productID = 12;
			purchase.order(mContext, "30000871900713", mListener);
			break;

		case 13:
			productID = 13;
			purchase.order(mContext, "30000871900714", mListener);
			break;

		}

	}

}
