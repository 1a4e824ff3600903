/*
 * Initialises the Unicom unipay SDK through Utils.initSDK when the app starts, only for the
 * ChinaUnicom, CHannelMMCU and ChannelMMCUCT release types; its pay-result listener only logs the
 * paycode and description.
 */
package com.zenrezo.CrazyFingers2;

import android.app.Application;

import com.zenrezo.CrazyFingers2.util.Constants;
import com.unicom.dcLoader.Utils;

public class MyApplication extends Application
{
	@Override  
	public void onCreate()  
	{  
		super.onCreate();
		// These channel builds start the SDK whatever SIM is present, unlike
		// CrazyFingers2.onCreate, which chooses per SIM.
		if (Constants.releaseType == Constants.ReleaseType.ChinaUnicom
				|| Constants.releaseType == Constants.ReleaseType.CHannelMMCU
				|| Constants.releaseType == Constants.ReleaseType.ChannelMMCUCT
		        ) 
		{
			Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
				
				@Override
				public void PayResult(String paycode, int flag, int flag2, String desc) {
					System.out.println("CUManager.init ,arg0 = "+paycode+",  arg3: "+desc);
				}
			});
		}
		  
	}  
	

	
}
