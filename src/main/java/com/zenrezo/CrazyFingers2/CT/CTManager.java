/*
 * Sells in-game items through the EgamePay SDK and reports the results back to the game. A caller
 * gets the shared instance and calls init with a Context, which starts the SDK. It then calls
 * buyCTIAP with a numeric product type, and buyIAP turns that type into a toolsAlias and a
 * description and starts payment. The pay listener gets the alias back, and handleOrderID or
 * handleCancelOrderID map it to the game's product number on the Cocos2d-x GL thread. The alias
 * strings live in static fields shared by the request and result paths, so both sides always
 * compare against the same values.
 */
package com.zenrezo.CrazyFingers2.CT;

import android.app.AlertDialog;
import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.zenrezo.CrazyFingers2.CrazyFingers2;
import com.zenrezo.CrazyFingers2.util.Constants;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CTManager
{
	private static Context mContext = null;			//主场景句柄
	private static CTManager instance = null;
	
	/**
	 * Aliases sent to the SDK as toolsAlias. handleOrderID compares the returned alias against
	 * these same fields to find the product, so if two fields held the same value, the first
	 * matching branch there would win.
	 */
	private static String IAP_Product_Num01 = "5097259";			//10金币
	private static String IAP_Product_Num02 = "5097260";			//25金币
	private static String IAP_Product_Num03 = "5097261";			//40金币
	private static String IAP_Product_Num04 = "TOOL13";			//补满体力
	private static String IAP_Product_Num05 = "TOOL14";			//10金手指
	private static String IAP_Product_Num06 = "5097264";			//解锁普通难度
	private static String IAP_Product_Num07 = "5097265";			//解锁困难难度
	private static String IAP_Product_Num08 = "5097266";			//解锁全部关卡
	private static String IAP_Product_Num09 = "5149915";			//25金手指+10金币+60体力
	private static String IAP_Product_Num10 = "5103328";			//极限模式
	private static String IAP_Product_Num11 = "5151666";			//解锁疯狂难度
	
	
	/**
	 * Creates the one instance on the first call and returns that same object on later calls.
	 */
	public static CTManager getInstance()
	{
		if(instance == null)
		{
			instance = new CTManager();
		}
		return instance;
	}
	
	
	
	public void init(Context context)
	{
		mContext = context;
		EgamePay.init(context);
	}
	
	
	/**
	 * The release type decides what happens. ChinaTelecom and ChannelMMCUCT reassign the alias
	 * fields before buying. CHannelMMCU returns without starting any purchase. Any other release
	 * type buys with whatever values the fields already hold.
	 */
	public void buyCTIAP(Context context, int productType)
	{
		System.out.println("===!!!CT productType is " + productType);
		
		// Replaces the Context stored by init, so the payment uses the Context passed to this
		// latest call.
		mContext = context;
		
		if(Constants.releaseType == Constants.ReleaseType.ChinaTelecom)
		{
			IAP_Product_Num01 = "5097259";
			IAP_Product_Num02 = "5097260";
			IAP_Product_Num03 = "5097261";
			IAP_Product_Num04 = "TOOL13";
			IAP_Product_Num05 = "TOOL14";
			IAP_Product_Num06 = "5097264";
			IAP_Product_Num07 = "5097265";
			IAP_Product_Num08 = "5097266";
			IAP_Product_Num09 = "5149915";
			IAP_Product_Num10 = "5103328";
			IAP_Product_Num11 = "5151666";
		}
		else if(Constants.releaseType == Constants.ReleaseType.ChannelMMCUCT)
		{
			IAP_Product_Num01 = "5097259";
			IAP_Product_Num02 = "5097260";
			IAP_Product_Num03 = "5097261";
			IAP_Product_Num04 = "TOOL13";
			IAP_Product_Num05 = "TOOL14";
			IAP_Product_Num06 = "5097264";
			IAP_Product_Num07 = "5097265";
			IAP_Product_Num08 = "5097266";
			IAP_Product_Num09 = "5149915";
			IAP_Product_Num10 = "5103328";
			IAP_Product_Num11 = "5151666";
		}
		else if(Constants.releaseType == Constants.ReleaseType.CHannelMMCU)
		{
			return;
		}
		
		buyIAP(productType);
	}
	
	private void buyIAP(int productType)
	{	
		// Product types 4 and 10, and any type outside 1 to 13, leave isBuy false, so no payment
		// starts and the game never gets a callback.
		HashMap<String, String> payParams = new HashMap<String, String>();
		boolean isBuy = false;
		switch(productType)
		{
		case 1:
			isBuy = true;
			payParams.put("toolsAlias", IAP_Product_Num01);
			payParams.put("toolsDesc", "6元：10金币");
			break;
		case 2:
			isBuy = true;
			payParams.put("toolsAlias", IAP_Product_Num02);
			payParams.put("toolsDesc", "12元：25金币");
			break;
		case 3:
			isBuy = true;
			payParams.put("toolsAlias", IAP_Product_Num03);
			payParams.put("toolsDesc", "18元：40金币");
			break;
		case 4:
			isBuy = false;
			break;
		// After type 3 the types and alias fields are offset: type 5 uses Num04, type 6 uses
		// Num05, type 11 uses Num09 and type 13 uses Num11. handleOrderID applies the reverse
		// mapping.
		case 5://Fill Stamina
			isBuy = true;
			System.out.println("chian telephone  buy 10 stamina java");
			payParams.put("toolsAlias", IAP_Product_Num04);
			payParams.put("toolsDesc", "补满体力");
			break;
		case 6:
			isBuy = true;
			payParams.put("toolsAlias", IAP_Product_Num05);
			payParams.put("toolsDesc", "10个金手指");
			break;
		case 7:
			isBuy = true;
			payParams.put("toolsAlias", IAP_Product_Num06);
			payParams.put("toolsDesc", "解锁普通难度");
			break;
		case 8:
			isBuy = true;
			payParams.put("toolsAlias", IAP_Product_Num07);
			payParams.put("toolsDesc", "解锁困难难度");
			break;
		case 9:
			isBuy = true;
			payParams.put("toolsAlias", IAP_Product_Num08);
			payParams.put("toolsDesc", "解锁全部关卡");
			break;
		case 10:
			isBuy = false;
			break;
		case 11://25金手指+10金币+60体力
			isBuy = true;
			payParams.put("toolsAlias", IAP_Product_Num09);
			payParams.put("toolsDesc", "19元：60体力25金手指10金币");
			break;
		case 12:// 极限模式
			isBuy = true;
			payParams.put("toolsAlias", IAP_Product_Num10);
			payParams.put("toolsDesc", "极限模式");
			break;
		case 13: // 解锁疯狂难度
			isBuy = true;
			payParams.put("toolsAlias", IAP_Product_Num11);
			payParams.put("toolsDesc", "解锁疯狂难度");
			break;
		}
		
		if(isBuy)
		{
			new AlertDialog.Builder(mContext);

			// The SDK hands the params map back in each callback. The success and cancel paths
			// read toolsAlias from it to tell which product the result belongs to.
			EgamePay.pay(mContext, payParams, new EgamePayListener()
			{
				@Override
				public void paySuccess(Map params)
				{
					String paycodeString = (String) params.get("toolsAlias");
					handleOrderID(paycodeString);
				}
	
				// No game callback is made on failure; only success and cancel reach the game.
				@Override
				public void payFailed(Map params, int errorInt)
				{
					if(errorInt != -104)
					{
						String s = "" + errorInt;
					}
				}
	
				@Override
				public void payCancel(Map params)
				{
					String paycodeString = (String) params.get("toolsAlias");
					handleCancelOrderID(paycodeString);
				}
			});
		}
	}
	
	/**
	 * Queued on the GL surface's rendering thread, so buyIAPSuccess runs there rather than on the
	 * thread the SDK calls back on. For example, alias Num09 yields buyIAPSuccess(11, 7). Every
	 * branch passes 7 as the second argument, where CUManager passes 6. An alias that matches no
	 * field does nothing.
	 */
	private void handleOrderID(String paycode)
	{
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				if(paycode.equals(IAP_Product_Num01))
				{
					CrazyFingers2.buyIAPSuccess(1,7);
				}
				else if(paycode.equals(IAP_Product_Num02))
				{
					CrazyFingers2.buyIAPSuccess(2,7);
				}
				else if(paycode.equals(IAP_Product_Num03))
				{
					CrazyFingers2.buyIAPSuccess(3,7);
				}
				else if(paycode.equals(IAP_Product_Num04))
				{
					CrazyFingers2.buyIAPSuccess(5,7);
				}
				else if(paycode.equals(IAP_Product_Num05))
				{
					CrazyFingers2.buyIAPSuccess(6,7);
				}
				else if(paycode.equals(IAP_Product_Num06))
				{
					CrazyFingers2.buyIAPSuccess(7,7);
				}
				else if(paycode.equals(IAP_Product_Num07))
				{
					CrazyFingers2.buyIAPSuccess(8,7);
				}
				else if(paycode.equals(IAP_Product_Num08))
				{
					CrazyFingers2.buyIAPSuccess(9,7);
				}
				else if(paycode.equals(IAP_Product_Num09))//19 元：60 体力 25 金手指 10 金币
				{
					CrazyFingers2.buyIAPSuccess(11,7);
				}
				else if(paycode.equals(IAP_Product_Num10))//极限模式
				{
					CrazyFingers2.buyIAPSuccess(12,7);
				}
				else if(paycode.equals(IAP_Product_Num11))//解锁
				{
					CrazyFingers2.buyIAPSuccess(13,7);
				}
			}
		});
	}
	
	/**
	 * Only a cancelled Num04 purchase, product type 5, is reported, through payCancelDeal(5); all
	 * other cancellations are dropped.
	 */
	private void handleCancelOrderID(String paycode)
	{
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				if(paycode.equals(IAP_Product_Num04))
				{
					CrazyFingers2.payCancelDeal(5);
				}
			}
		});
	}
	
	public void chinaCTexitgame(){
		
	}
}
