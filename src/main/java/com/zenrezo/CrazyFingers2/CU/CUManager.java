/*
 * Sells in-game items through the Unicom dcLoader Utils SDK and credits the game when a payment
 * succeeds. After init hands the Context to the SDK, buyUMIAP maps a product type from 1 to 13 to
 * a pay code. It records the type in the static productID and starts payment with a new
 * PayResultListener. That listener routes each result by its flag to handleOrderID or
 * handleCancelOrderID, which queue game callbacks on the Cocos2d-x GL thread. productID is state
 * shared between the request and the result, and it holds only one pending purchase at a time.
 */
package com.zenrezo.CrazyFingers2.CU;

import android.content.Context;

import com.zenrezo.CrazyFingers2.CrazyFingers2;
import com.unicom.dcLoader.Utils;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CUManager
{
	private static Context mContext = null;			//主场景句柄
	private static CUManager instance = null;
	
	public static CUManager getInstance()
	{
		if(instance == null)
		{
			instance = new CUManager();
		}
		return instance;
	}
	
	public void init(Context context, int type)
	{
		mContext = context;
		
		// The listener given to initSDK only logs what the SDK reports. Purchase results go to the
		// PayResultListener created for each purchase instead.
		Utils.getInstances().initSDK(mContext, new Utils.UnipayPayResultListener() {
			// 初始化 SDK 的回调函数
			@Override
			public void PayResult(String paycode, int flag, int flag2, String desc) {
				System.err.println("CUManager.init ,arg0 = " + paycode + ",  arg3: " + desc);
			}
		});
	}
	
	
	/**
	 * Each type maps to a fixed pay code, for example type 5 to "032". A type outside 1 to 13
	 * matches no case, leaves productID unchanged and starts no payment.
	 */
	public void buyUMIAP(Context context, final int productType)
	{
		mContext = context;
		
		switch(productType)
		{
			case 1:
				productID = 1;
				Utils.getInstances().pay(mContext,"017",new PayResultListener());
				break;
			case 2:
				productID = 2;
				Utils.getInstances().pay(mContext,"018",new PayResultListener());
				break;
			case 3:
				productID = 3;
				Utils.getInstances().pay(mContext,"019",new PayResultListener());
				break;
			case 4:
				productID = 4;
				Utils.getInstances().pay(mContext,"020",new PayResultListener());
				break;
			case 5:
				productID = 5;
				Utils.getInstances().pay(mContext,"032",new PayResultListener());
				break;
			case 6:
				productID = 6;
				Utils.getInstances().pay(mContext,"033",new PayResultListener());
				break;
			case 7:
				productID = 7;
				Utils.getInstances().pay(mContext,"023",new PayResultListener());
				break;
			case 8:
				productID = 8;
				Utils.getInstances().pay(mContext,"024",new PayResultListener());
				break;
			case 9:
				productID = 9;
				Utils.getInstances().pay(mContext,"025",new PayResultListener());
				break;
			case 10:
				productID = 10;
				Utils.getInstances().pay(mContext,"028",new PayResultListener());
				break;
			case 11:
				productID = 11;
				Utils.getInstances().pay(mContext,"031",new PayResultListener());
				break;
			case 12:
				productID = 12;
				Utils.getInstances().pay(mContext,"029",new PayResultListener());
				break;
			case 13:
				productID = 13;
				Utils.getInstances().pay(mContext,"030",new PayResultListener());
				break;
		}
	}
	/**
	 * Product type of the latest buyUMIAP request, or 0 when none is pending. A second purchase
	 * made before the first result arrives overwrites it.
	 */
	private static int productID = 0;
	/**
	 * Branches are tested in order, and the first one whose pay code matches or whose number
	 * equals productID wins. This way productID still picks the product when the returned code is
	 * none of the listed ones. For example, buying type 5 sets productID to 5, and a success with
	 * "032" calls buyIAPSuccess(5, 6). Resetting productID to 0 means a later result with an
	 * unknown code credits nothing.
	 */
	private void handleOrderID(String paycode)
	{
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				if(paycode.equals("017") || productID == 1){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(1,6);
				}else if(paycode.equals("018") || productID == 2){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(2,6);
				}else if(paycode.equals("019") || productID == 3){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(3,6);	
				}else if(paycode.equals("020") || productID == 4){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(4,6);
				}else if(paycode.equals("032") || productID == 5){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(5,6);
				}
				else if(paycode.equals("033") || productID == 6){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(6,6);
				}
				else if(paycode.equals("023") || productID == 7){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(7,6);
				}
				else if(paycode.equals("024") || productID == 8){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(8,6);
				}
				else if(paycode.equals("025") || productID == 9){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(9,6);
				}
				else if(paycode.equals("028") || productID == 10){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(10,6);
				}
				else if(paycode.equals("031") || productID == 11){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(11,6);
				}
				else if(paycode.equals("029") || productID == 12){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(12,6);
				}
				else if(paycode.equals("030") || productID == 13){
					productID = 0;
					CrazyFingers2.buyIAPSuccess(13,6);
				}
			}
		});
	}
	/**
	 * Only a cancelled "032" purchase, product type 5, is reported, through payCancelDeal(5). The
	 * check uses the pay code alone and leaves productID as it was.
	 */
	private void handleCancelOrderID(String paycode)
	{
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				if(paycode.equals("032"))
				{
					CrazyFingers2.payCancelDeal(5);
				}
			}
		});
	}
	
	
	public class PayResultListener implements Utils.UnipayPayResultListener{

		@Override
		public void PayResult(String paycode, int flag, int flag2, String desc) {
			// Flag 1 goes to handleOrderID and flag 3 to handleCancelOrderID. Flag 2 only logs and
			// any other value does nothing, so in those cases the game hears nothing and productID
			// stays set.
			switch (flag) {
			case 1:
				System.out.println("CUManager.pay success,desc = " + desc);
				handleOrderID(paycode);
				break;
			case 2:
				System.out.println("CUManager.pay FAILED,desc = " + desc);
				break;
			case 3:
				System.out.println("CUManager.pay cancel,desc = " + desc);
				handleCancelOrderID(paycode);
				break;
			}
			
		}
	}
}
