/*
 * Receives callbacks from the mm purchase SDK and turns them into game actions. When billing
 * finishes with a success code, the Paycode from the result map is matched against the same table
 * that MMManager.buyMMIAP uses, and the matching product number is credited through buyIAPSuccess
 * on the Cocos2dx GL thread. Any other code goes to the cancel path, which reacts only when
 * product 5 was pending. Both paths read MMManager.productID and reset it after acting on it. Init
 * completion sets MMManager.mInitFinish and posts a message to the IAPHandler, and the remaining
 * SDK callbacks do nothing.
 */
package com.zenrezo.CrazyFingers2.MMPlatform;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.zenrezo.CrazyFingers2.CrazyFingers2;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";

	private CrazyFingers2 context;
	private IAPHandler iapHandler;

	/**
	 * The context is cast to CrazyFingers2, so passing any other Context throws
	 * ClassCastException.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (CrazyFingers2) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		MMManager.getInstance();
		// Cleared on every billing result, whether it succeeded or not.
		MMManager.mBillFinish = false;

		String result = "\u8ba2\u8d2d\ufffd??????\ufffd???\u8ba2\u8d2d??????";
		iapHandler.obtainMessage(10001);
		switch (code) {

		// codes that count as a completed order
		case 102:
		case 104:
		case 1001:
			// Each field is appended to the printed text only when it is present and non-blank.
			// Only Paycode drives crediting, so a success result without it credits nothing.
			if (arg1 != null) {
				String leftday = (String) arg1.get("LeftDay");
				if (leftday != null && leftday.trim().length() != 0) {
					result += ",\u5269\u4f59\u65f6\u95f4 \uff1a " + leftday;
				}

				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result += ",OrderID \uff1a " + orderID;
				}

				String paycode = (String) arg1.get("Paycode");

				if (paycode != null && paycode.trim().length() != 0) {
					result += "," + "Paycode" + ":" + paycode;

					handleOrderID(paycode);
				}

				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += "," + "tradeID" + ":" + tradeID;
				}

				String ordertype = (String) arg1.get("OrderType");
				if (ordertype != null && ordertype.trim().length() != 0) {
					result += "," + "ORDERTYPE" + ":" + ordertype;
				}
			}
			break;

		// Any other code is treated as failed or cancelled: the reason from Purchase.getReason is
		// logged, and handleCancelOrderID checks which product was pending.
		default:
			Log.d(TAG, "\u8ba2\u8d2d\u5931\u8d25??\ufffd\ufffd?????\ufffd???");

			Log.d(TAG, "\u8ba2\u8d2d\ufffd??????" + Purchase.getReason(code));
			if (arg1 == null) {
				Log.d(TAG, "arg1 == null");
			}

			handleCancelOrderID("5");

			break;
		}
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		MMManager.getInstance();
		// Set for every status code; the code itself only shows up in the message sent to the
		// handler.
		MMManager.mInitFinish = true;

		Message message = iapHandler
				.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "???\ufffd??????\ufffd??????\ufffd???code\ufffd???" + Purchase.getReason(code);
		message.obj = result;

		message.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {

	}

	@Override
	public void onUnsubscribeFinish(int code) {

	}

	/**
	 * Paycodes map to product numbers 1 to 13 in the same non-sequential order as
	 * MMManager.buyMMIAP (30000871900717 is product 5 and 30000871900716 is product 6), so both
	 * tables must change together. productID is reset to 0 before crediting, and an unknown
	 * paycode credits nothing.
	 */
	private void handleOrderID(final String paycode) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {

				MMManager.getInstance();
				MMManager.productID = 0;

				if (paycode.equals("30000871900701")) {
					CrazyFingers2.buyIAPSuccess(1, 5);
				} else if (paycode.equals("30000871900702")) {
					CrazyFingers2.buyIAPSuccess(2, 5);

				} else if (paycode.equals("30000871900703")) {
					CrazyFingers2.buyIAPSuccess(3, 5);

				} else if (paycode.equals("30000871900704")) {
					CrazyFingers2.buyIAPSuccess(4, 5);

				} else if (paycode.equals("30000871900717")) {
					CrazyFingers2.buyIAPSuccess(5, 5);

				} else if (paycode.equals("30000871900716")) {
					CrazyFingers2.buyIAPSuccess(6, 5);

				} else if (paycode.equals("30000871900707")) {
					CrazyFingers2.buyIAPSuccess(7, 5);

				} else if (paycode.equals("30000871900708")) {
					CrazyFingers2.buyIAPSuccess(8, 5);

				} else if (paycode.equals("30000871900709")) {
					CrazyFingers2.buyIAPSuccess(9, 5);

				} else if (paycode.equals("30000871900712")) {
					CrazyFingers2.buyIAPSuccess(10, 5);

				} else if (paycode.equals("30000871900715")) {
					CrazyFingers2.buyIAPSuccess(11, 5);

				} else if (paycode.equals("30000871900713")) {
					CrazyFingers2.buyIAPSuccess(12, 5);

				} else if (paycode.equals("30000871900714")) {
					CrazyFingers2.buyIAPSuccess(13, 5);

				}

			}
		});
	}

	/**
	 * Only a pending product 5 triggers payCancelDeal(5) and resets productID; for other products,
	 * productID keeps the value buyMMIAP gave it.
	 */
	private void handleCancelOrderID(final String paycode) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {

				MMManager.getInstance();
				if (5 == MMManager.productID) {
					Log.d(TAG, "???\ufffd??????\ufffd???");
					CrazyFingers2.payCancelDeal(5);

					MMManager.getInstance();
					MMManager.productID = 0;
				}
			}
		});
	}
}
