/*
 * Wraps the billing SDK's GameInterface for in-app purchases in a lazily created singleton. init
 * must run first with an Activity: it starts the SDK and passes the SDK's music-enabled flag to
 * the game. buyCMIAP turns a product number from 1 to 10 into a three-digit billing code and
 * starts billing with the shared payCallback. On success the callback queues handleOrderID on the
 * Cocos2d-x GL thread, which turns the code back into the product number for
 * CrazyFingers2.buyIAPSuccess. Every result, success or not, shows a short toast on
 * CrazyFingers2.instance.
 */
package com.zenrezo.CrazyFingers2.CM;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.zenrezo.CrazyFingers2.CrazyFingers2;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CMManager {

	private static Context mContext = null;
	private static CMManager instance = null;
	
	//获取单例
	public static CMManager getInstance(){
		// Created on the first call and reused after that.
		if(instance == null){
			instance = new CMManager();
		}
		return instance;
	}
	
	//购买回调
	final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			String payCode = billingIndex;
			String result = null;
			// Code 1 is success and 2 is failure; any other code is reported as a cancel.
			switch (resultCode) {
				case 1:
					result = "购买道具：[" + billingIndex + "] 成功！";
					handleOrderID(payCode);
					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					break;
			}
			Toast.makeText(CrazyFingers2.instance, result, Toast.LENGTH_SHORT).show();
		}
    };
    
	public void init(Context context){
		mContext = context;
		// The cast throws ClassCastException unless the context is an Activity.
		GameInterface.initializeApp((Activity) context);
		
		System.out.println("CMMANAGER  IS  INIT ---------");
		
		if(GameInterface.isMusicEnabled()){
			CrazyFingers2.changeMusicStatus(true);
		}
		else{
			CrazyFingers2.changeMusicStatus(false);
		}
	}
	
	public void buyCMIAP(Context context, int productType){
		mContext = context;
		
		// Numbers outside 1 to 10 match no case, so nothing is billed and the callback never runs.
		// Products 7 to 10 pass false as the third argument, unlike 1 to 6.
		switch (productType) {
		case 1:
	        GameInterface.doBilling(context, true, true, "001", null, payCallback);
			break;
		case 2:
	        GameInterface.doBilling(context, true, true, "002", null, payCallback);
			break;
		case 3:
	        GameInterface.doBilling(context, true, true, "003", null, payCallback);
			break;
		case 4:
	        GameInterface.doBilling(context, true, true, "004", null, payCallback);
			break;
		case 5:
	        GameInterface.doBilling(context, true, true, "005", null, payCallback);
			break;
		case 6:
	        GameInterface.doBilling(context, true, true, "006", null, payCallback);
			break;
		case 7:
	        GameInterface.doBilling(context, true, false, "007", null, payCallback);
			break;
		case 8:
	        GameInterface.doBilling(context, true, false, "008", null, payCallback);
			break;
		case 9:
	        GameInterface.doBilling(context, true, false, "009", null, payCallback);
			break;
		case 10:
	        GameInterface.doBilling(context, true, false, "010", null, payCallback);
			break;
		}
		
	}
	
	private void handleOrderID(final String paycode){
		// queueEvent runs the handler on the GL thread rather than the SDK's callback thread. For
		// example, "002" leads to buyIAPSuccess(2, 5), and a code with no match does nothing.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			
			@Override
			public void run() {
				if(paycode.equals("001")){
					CrazyFingers2.buyIAPSuccess(1, 5);
				}
				else if(paycode.equals("002")){
					CrazyFingers2.buyIAPSuccess(2, 5);
				}
				else if(paycode.equals("003")){
					CrazyFingers2.buyIAPSuccess(3, 5);
				}
				else if(paycode.equals("004")){
					CrazyFingers2.buyIAPSuccess(4, 5);
				}
				else if(paycode.equals("005")){
					CrazyFingers2.buyIAPSuccess(5, 5);
				}
				else if(paycode.equals("006")){
					CrazyFingers2.buyIAPSuccess(6, 5);
				}
				else if(paycode.equals("007")){
					CrazyFingers2.buyIAPSuccess(7, 5);
				}
				else if(paycode.equals("008")){
					CrazyFingers2.buyIAPSuccess(8, 5);
				}
				else if(paycode.equals("009")){
					CrazyFingers2.buyIAPSuccess(9, 5);
				}
				else if(paycode.equals("010")){
					CrazyFingers2.buyIAPSuccess(10, 5);
				}
			}
		});
	
	}
	
}
