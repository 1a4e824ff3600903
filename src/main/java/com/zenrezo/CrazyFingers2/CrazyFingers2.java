/*
 * Hosts a Cocos2d-x game activity and bridges its native code to Android services. onCreate picks
 * which carrier or store billing SDK to start from Constants.releaseType and, for channel builds,
 * from the detected SIM type, which it keeps in the static simType. It then starts KTPlay,
 * ShareSDK, the 4399 ad manager and JPush, and creates the static hander last. The static JNI_
 * methods pack their arguments into Messages and post them to hander, whose MyHandler dispatches
 * to instance methods or to the billing manager matching releaseType and simType. Because hander
 * and instance are set only inside onCreate, the posting methods and JNI_checkAppIsExist need
 * onCreate to have run first.
 */
package com.zenrezo.CrazyFingers2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.egame.terminal.sdk.log.EgameAgent;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.ShareSDKUtils;

import com.zenrezo.CrazyFingers2.Ads4399.Ads4399Manager;
import com.zenrezo.CrazyFingers2.CM.CMManager;
import com.zenrezo.CrazyFingers2.CT.CTManager;
import com.zenrezo.CrazyFingers2.CU.CUManager;
import com.zenrezo.CrazyFingers2.Google.GoogleManager;
import com.zenrezo.CrazyFingers2.MMPlatform.MMManager;
import com.zenrezo.CrazyFingers2.util.Constants;
import com.zenrezo.CrazyFingers2.util.Util;
import com.zenrezo.CrazyFingers2.util.Util.SIMType;
import com.ktplay.open.KTPlay;
import com.umeng.mobclickcpp.MobClickCppHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CrazyFingers2 extends Cocos2dxActivity {
	
	/**
	 * Default used when onCreate does not set it; the carrier and channel builds overwrite it, and
	 * MyHandler's purchase branch and the exit dialog read it later. For PaypalEN, BSPayEN,
	 * GoogleEN and ChinaCTTianYi it keeps ChinaMobile.
	 */
	public static Util.SIMType simType = Util.SIMType.ChinaMobile;
	//use in android 
	public static CrazyFingers2 instance=null;
	/**
	 * Values for Message.what posted to hander; MyHandler switches on them, and a value with no
	 * case there reaches its default branch and is ignored.
	 */
	public final static int HANDLER_OPEN_URL = 1;
	public final static int HANDLER_CHECK_NEW_VERSION = 2;
	public final static int HANDLER_BUY_IAP = 3;
	public final static int HANDLER_APP_EXIST = 4;
	public final static int HANDLER_SHOW_WandoujiaADS = 5;
	public final static int HANDLER_PAYPAL_RESULT = 6;
	public final static int HANDLER_SCREEN_FLAG = 7;
	public final static int HANDLER_SHOW_ADS4399 = 8;
    public final static int HANDLER_BSPay_IAP = 9;
    public final static int HANDLER_SHOW_DoudianADS = 10;
    public final static int HANDLER_GooglePlay_IAP = 11;
    public final static int HANDLER_SHOW_ADS360 = 12;
    public final static int HANDLER_SHOW_ADSWanPu = 13;
    public final static int HANDLER_SHOW_ADSOuWan = 14;
	//////////////////////////////////////////////////////////////////////////////////////////
	//CUSDK platform
	//////////////////////////////////////////////////////////////////////////////////////////
	
	public static native void setChinaCU(boolean isSet);

	public static native void MMManagerFailTips(int x);
	
	public static native void payCancelDeal(int payState);


	
	//////////////////////////////////////////////////////////////////////////////////////////
	//CTSDK platform
	//////////////////////////////////////////////////////////////////////////////////////////
	public static native void setChinaCT(boolean isSet);
	
    public static native void setChinaCTTianYi(boolean isSet);

	//////////////////////////////////////////////////////////////////////////////////////////
	//
	//////////////////////////////////////////////////////////////////////////////////////////
	public static native void changeMusicStatus(boolean isMute);
	
	/**
	 * Native callback taking an item id and a price; buyIAP calls it on the GL thread.
	 */
	public static native void buyIAPSuccess(int itemId,int itemPrice);
	
	/**
	 * Native call made when the player confirms the exit dialog, before any ChinaTelecom exit
	 * step.
	 */
	public static native  void exitGame();
	//////////////////////////////////////////////////////////////////////////////////////////
	//android custom
	///////////////////////////////////////////////////////////////////
		public static CrazyFingers2 getInstance()
		{
			// Returns the activity stored by onCreate; if none is stored yet it constructs one
			// with new and keeps it, so later calls return that object.
			if(instance==null)
			{
				instance=new CrazyFingers2();
			}
			return instance;
		}

		static {
	        // Runs once when the class is initialised, loading these shared libraries in this
	        // order before onCreate or any method of the class runs.
	        System.loadLibrary("KTPlay");
	        System.loadLibrary("KTAccountmanager");
	        System.loadLibrary("KTFriendship");
	        System.loadLibrary("KTLeaderboard");
	        System.loadLibrary("game");
	       }

	/**
	 * Assigned at the end of onCreate; every JNI_ posting method calls sendMessage on it, so they
	 * need onCreate to have finished.
	 */
	public static Handler hander = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("=====================11");
		MobClickCppHelper.init(this);
		System.out.println("=====================22");
		instance=this;
		// Fixed-carrier builds start one SDK directly; channel builds read the SIM type and start
		// only the SDK for that carrier, if the build supports it. For example ChannelMMCT with a
		// ChinaUnicom SIM starts nothing, and MyHandler's purchase branch has no case for that SIM
		// either.
		if(Constants.releaseType == Constants.ReleaseType.ChinaMobileMM)
		{
        	System.out.println("====start init chinaMM=======");
			MMManager.getInstance().init(this);
            simType = SIMType.ChinaMobile;
		}
		else if(Constants.releaseType == Constants.ReleaseType.ChinaUnicom)
		{
        	System.out.println("====start init chinaUM=======");
        	CUManager.getInstance().init(this, 0);
        	setChinaCU(true);
            simType = SIMType.ChinaUnicom;
		}
		else if(Constants.releaseType == Constants.ReleaseType.ChinaTelecom)
		{
			CTManager.getInstance().init(this);
			setChinaCT(true);
            simType = SIMType.ChinaTelecom;
		}
		else if(Constants.releaseType == Constants.ReleaseType.ChinaMobile)
		{
			CMManager.getInstance().init(this);
            simType = SIMType.ChinaMobile;
		}
        else if(Constants.releaseType == Constants.ReleaseType.ChannelMMCT)
        {
        	System.out.println("====start init ChannelMMCT=======");
        	// simType is replaced by the detected SIM type here, and that value decides both which
        	// SDK is started below and which buy method MyHandler calls later.
        	simType = Util.getSIMCardType(this);
            if(simType==SIMType.ChinaTelecom)
            {
    			CTManager.getInstance().init(this);
    			setChinaCT(true);
            }
            else if(simType==SIMType.ChinaMobile)
            {
    			MMManager.getInstance().init(this);   
            }                    
        }
        else if(Constants.releaseType == Constants.ReleaseType.ChannelMMCUCT)
        {
        	System.out.println("====start init ChannelMMCUCT=======");
        	simType = Util.getSIMCardType(this);
            if(simType==SIMType.ChinaTelecom)
            {
    			CTManager.getInstance().init(this);
    			setChinaCT(true); 
                System.out.println("CT platform");
            }
            else if(simType == SIMType.ChinaMobile)
            {
    			MMManager.getInstance().init(this);    
                System.out.println("MM platform");
            }
            else if(simType == SIMType.ChinaUnicom)
            {
            	CUManager.getInstance().init(this, 0);
            	setChinaCU(true);
                System.out.println("CU platform");
            }
        }
        else if(Constants.releaseType == Constants.ReleaseType.CHannelMMCU)
        {
        	System.out.println("====start init CHannelMMCU=======");
        	simType = Util.getSIMCardType(this);
            // A ChinaTelecom SIM gets no SDK in this build, matching the empty ChinaTelecom branch
            // of the purchase handler.
            if(simType != SIMType.ChinaTelecom)
            {
            	if(simType == SIMType.ChinaMobile)
                {
        			MMManager.getInstance().init(this);    
                }
                else if(simType == SIMType.ChinaUnicom)
                {
                	CUManager.getInstance().init(this, 0);
                	setChinaCU(true);
                }
            }
        }
        else if(Constants.releaseType == Constants.ReleaseType.ChannelMM)
        {
        	System.out.println("====start init CHannelMM=======");
        	simType = Util.getSIMCardType(this);
        	// Only a ChinaMobile SIM starts the MM SDK here; Unicom and Telecom SIMs start none.
        	if(simType != SIMType.ChinaTelecom)
            {
            	if(simType == SIMType.ChinaMobile)
                {
            		System.out.println("====start init CHannelMM=======");
        			MMManager.getInstance().init(this);    
                }
                else if(simType == SIMType.ChinaUnicom)
                {	
                	//do nothing
                }
            }
        }
        else if(Constants.releaseType == Constants.ReleaseType.PaypalEN)
        {
        	// PaypalEN and BSPayEN only log; no billing SDK is initialised for them here.
        	System.out.println("====start init PaypalEN=======");
        }
        else if (Constants.releaseType == Constants.ReleaseType.BSPayEN)
        {
            System.out.println("====start init BSPayEN=======");
        }
        else if(Constants.releaseType == Constants.ReleaseType.GoogleEN)
        {
        	System.out.println("====start init GoogleEN=======");
			GoogleManager.getInstance().init(this);
        }
        else if(Constants.releaseType == Constants.ReleaseType.ChinaCTTianYi)
        {
        	System.out.println("====start init ChinaCTTianYi=======");
    		// Only a native flag is set for this build; no Java-side SDK is initialised.
    		setChinaCTTianYi(true);
        }		
        System.out.println("start create android KTPlay");
		KTPlay.startWithAppKey(this, "YOUR_KTPLAY_APP_KEY", "YOUR_KTPLAY_APP_SECRET");
        	
		ShareSDKUtils.prepare();
		Ads4399Manager.getInstance().init(this);
		
		//极光
		JPushInterface.setDebugMode(true); 
		JPushInterface.init(this); 
		// LinkedHashSet keeps insertion order and drops duplicates; the tags are ALL_ANDROID and
		// ANDROID_ followed by the version name without dots.
		Set<String> tag = new LinkedHashSet<String>();
		tag.add("ALL_ANDROID");
		String versinName="";
		try {
			versinName = Util.getVersionName(this);
			// Example: a version name of 1.2.3 becomes 123, giving the tag ANDROID_123. If the
			// package lookup throws, versinName keeps its initial empty value, so the tag carries
			// no version digits.
			versinName=versinName.replace(".", "");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tag.add("ANDROID_"+versinName);
		System.out.println("jpush version: "+versinName);
		JPushInterface.setAliasAndTags(this, "???\ufffd?\u5927\ufffd?????2", tag);
		// Created last, so messages can be posted only once the SDKs above are set up; MyHandler
		// binds to the Looper of the thread running onCreate, the main thread, so its cases run
		// there.
		hander  = new MyHandler(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
    	System.out.println("ktplay is  pause");
		KTPlay.onPause(this);
		// EgameAgent is paused and resumed only for the ChinaTelecom release type, not for channel
		// builds that picked the Telecom SDK from the SIM.
		if (Constants.releaseType == Constants.ReleaseType.ChinaTelecom)
		{
			EgameAgent.onPause(this);
		}
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
    	System.out.println("ktplay is  resume");
		KTPlay.onResume(this);
		if (Constants.releaseType == Constants.ReleaseType.ChinaTelecom)
		{
			EgameAgent.onResume(this);
		}
		JPushInterface.onResume(this);
	}
	
	/**
	 * Reached through HANDLER_OPEN_URL, so it runs on the main thread. If no installed app handles
	 * the URI, startActivity throws ActivityNotFoundException.
	 */
	public void openUrl(String urlStr)
	{

		System.out.println("url ="+urlStr);

		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(urlStr);
		intent.setData(content_url);
		startActivity(intent);    			
	}

	/**
	 * Collects every installed package name and checks whether inf is among them; the result is
	 * only logged, whereas JNI_checkAppIsExist returns it. A null package list leaves the result
	 * false.
	 */
	public void checkAppIsExist(String inf)
	{
		boolean res = false;
		// 获取要判断的app包名
		String appPackageName = inf;
		// 通过getPackageManager()的getInstalledPackages()方法可以获取到一个所有已安装包的List集合
		List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
				// 判空
				if (packageInfos != null) {
					// 通过for循环给取出所有已安装应用的包名，并加入到pName中
					for (int i = 0; i < packageInfos.size(); i++) {
						String pn = packageInfos.get(i).packageName;
						pName.add(pn);
					}
					// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
					res = pName.contains(appPackageName);
				}
		if(res)
		{
			System.out.println("apk is exist, apk name ="+inf);
		}
		else
		{
			System.out.println("apk is not exist, apk name ="+inf);
		}
	}

	/**
	 * inf must have the five-slot layout built by JNI_checkVersion: sortInf, sortValue, dialog
	 * text, first button label, second button label.
	 */
	public void checkVersion(Object[] inf)
	{
		System.out.println("start check version");
		String[] sortInf = (String[])inf[0];
		String[] sortValue = (String[])inf[1];
		String versinName = null;
		String versinNewName = null;
		String versinNewUrl =null;
		Boolean isNeedUpdate = false;
		try {
			versinName = Util.getVersionName(this);
			String  simTypeNameString = Util.getSIMTypeString(this);
			// For the first sortInf entry equal to the SIM type string, at index i, sortValue[i+1]
			// is taken as the new version and sortValue[i+2] as its URL. With no match
			// versinNewName stays null and the split below throws.
			for(int i=0;i<sortInf.length;i++)
			{
				if(simTypeNameString.equals(sortInf[i]))
				{
					versinNewName = sortValue[i+1];
					versinNewUrl = sortValue[i+2];
					break;
				}
			}
			System.out.println("versinName = "+versinName);
			System.out.println("versinNewName = "+versinNewName);
			// Compares the first three dot-separated parts numerically, left to right, and the
			// first unequal part decides. Example: current 1.2.3 against new 1.3.0 ties at 1, then
			// 3 > 2 sets isNeedUpdate; against 1.1.9, 1 < 2 stops with no update.
			for (int i=0;i<3;i++) {
				if (Integer.valueOf(versinNewName.split("\\.")[i]) > Integer.valueOf(versinName.split("\\.")[i])) {
					isNeedUpdate = true;
					break;
				} else if (Integer.valueOf(versinNewName.split("\\.")[i]) < Integer.valueOf(versinName
						.split("\\.")[i])) {
					break;
				} else {
					continue;
				}
			}

		} catch (Exception e) {
			// isNeedUpdate becomes true only just before a break, so any exception caught here
			// (null version, fewer than three parts, a non-numeric part) leaves it false and no
			// dialog is shown.
			e.printStackTrace();
		}
		System.out.println("end check version");
		if (isNeedUpdate) {
			System.out.println("get version is old , need update");
			String content = (String)inf[2];
			String btn1 =(String)inf[3];
			String btn2 =(String)inf[4];
			final String url = versinNewUrl;
			// The btn1 button only dismisses; the btn2 button opens the new version's URL with
			// ACTION_VIEW. url is a final local so the anonymous listener can capture it.
			new AlertDialog.Builder(this).setMessage(content)
			.setPositiveButton(btn1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			}).setNegativeButton(btn2, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					CrazyFingers2.this.startActivity(intent);    

				}
			}).create().show();
		}
	}

	/**
	 * queueEvent runs the callback on the Cocos2dx GL render thread instead of the caller's
	 * thread; the price argument is always 5, whatever buyType is.
	 */
	public void buyIAP(final int buyType) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
			@Override
			public void run() {
				buyIAPSuccess(buyType,5);
			}
		});
	}
	
	public void setIdleTimerDisabled(int isEnable){
		if(1 == isEnable){
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}else{
        	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
		System.out.println("android setIdleTimerDisabled finish");
	}
	
	/**
	 * Posts urlStr to hander so openUrl runs on the handler's thread; a null urlStr is dropped
	 * there by the null check.
	 */
	public static void JNI_openUrl(String urlStr) 
	{
		Message msg = new Message();
        msg.what = HANDLER_OPEN_URL;
        msg.obj = urlStr;
        hander.sendMessage(msg);
	}
	/**
	 * Logs both arrays, then packs all five arguments into the Object array in the order
	 * checkVersion reads them and posts it as HANDLER_CHECK_NEW_VERSION.
	 */
	public static void JNI_checkVersion(String[] sortInf,String[] sortValue,String content,String btn1,String btn2) 
	{
		System.out.println("java: start read version value");
		for(int i=0;i<sortInf.length;i++)
		{
			System.out.println("srotinf = "+sortInf[i]);
		}
		for(int i=0;i<sortValue.length;i++)
		{
			System.out.println("sortValue = "+sortValue[i]);
		}
		System.out.println("java: start send version message");
		Object[] data = new Object[5];
		data[0]=sortInf;
		data[1]=sortValue;
		data[2]=content;
		data[3]=btn1;
		data[4]=btn2;
		Message msg = new Message();
        msg.what = HANDLER_CHECK_NEW_VERSION;
        msg.obj = data;
        hander.sendMessage(msg);
	}
	
	/**
	 * Runs on the caller's thread, not through hander, and reaches the package manager through the
	 * static instance, so onCreate must have set it. Returns true only when inf exactly matches an
	 * installed package name.
	 */
	public static boolean JNI_checkAppIsExist(String inf) 
	{
		boolean res = false;
		// 获取要判断的app包名
		String appPackageName = inf;
		// 通过getPackageManager()的getInstalledPackages()方法可以获取到一个所有已安装包的List集合
		List<PackageInfo> packageInfos = instance.getPackageManager().getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
				// 判空
				if (packageInfos != null) {
					// 通过for循环给取出所有已安装应用的包名，并加入到pName中
					for (int i = 0; i < packageInfos.size(); i++) {
						String pn = packageInfos.get(i).packageName;
						pName.add(pn);
					}
					// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
					res = pName.contains(appPackageName);
				}
		if(res)
		{
			System.out.println("apk is exist, apk name ="+inf);
		}
		else
		{
			System.out.println("apk is not exist, apk name ="+inf);
		}
		return res;
	}
	public static boolean JNI_mustCheckMusic()
	{
		if(Constants.releaseType == Constants.ReleaseType.ChannelMM)
		{
			return true;
		}
		return false;
	}
	public static boolean JNI_checkMusicEnable()
	{
		return false;
	}
	/**
	 * buyType travels in arg1 and becomes the item id passed to the chosen billing manager.
	 */
	public static void JNI_buyIAP(int buyType) 
	{
		Message msg = new Message();
        msg.what = HANDLER_BUY_IAP;
        msg.arg1 = buyType;
        hander.sendMessage(msg);
	}
	/**
	 * MyHandler's case for this code only logs; the same holds for the Doudian, WanPu and OuWan
	 * requests below.
	 */
	public static void JNI_showWandoujiaAds() 
	{
		System.out.println("show WandoujiaAds");
		Message msg = new Message();
        msg.what = HANDLER_SHOW_WandoujiaADS;
        hander.sendMessage(msg);
	}
	
	/**
	 * The handler case calls Ads4399Manager.showAds4399 on the handler's thread, using the manager
	 * initialised in onCreate.
	 */
	public static void JNI_showAds4399()
	{
		System.out.println("show ads4399");
		Message msg = new Message();
        msg.what = HANDLER_SHOW_ADS4399;
        hander.sendMessage(msg);
		
	}

	public static void JNI_showDoudianAds() 
	{
		System.out.println("show JNI_showDoudianAds");
		Message msg = new Message();
        msg.what = HANDLER_SHOW_DoudianADS;
        hander.sendMessage(msg);
	}

	/**
	 * HANDLER_SHOW_ADS360 has no case in MyHandler, so this message reaches the default branch.
	 */
	public static void JNI_showAds360()
	{
		System.out.println("show ads360");
		Message msg = new Message();
        msg.what = HANDLER_SHOW_ADS360;
        hander.sendMessage(msg);
		
	}
	
	public static void JNI_showADSWanPu()
	{
		System.out.println("show adswanpu");
		Message msg = new Message();
        msg.what = HANDLER_SHOW_ADSWanPu;
        hander.sendMessage(msg);
		
	}
	public static void JNI_showADSOuWan()
	{
		System.out.println("show adsouwan");
		Message msg = new Message();
        msg.what = HANDLER_SHOW_ADSOuWan;
        hander.sendMessage(msg);
		
	}
	
	/**
	 * isEnable is carried in arg1 and passed unchanged to setIdleTimerDisabled, where only 1 keeps
	 * the screen on.
	 */
	public static void JNI_setIdleTimerDisabled(int isEnable)
	{
    	Message msg = new Message();
        msg.what = HANDLER_SCREEN_FLAG;
        msg.arg1 = isEnable;
        hander.sendMessage(msg);
	}

	/**
	 * Static, with only a WeakReference to the activity, so queued messages do not keep the
	 * activity strongly reachable.
	 */
	public static class MyHandler extends Handler 
	{
		WeakReference<CrazyFingers2> mActivity;
		
		MyHandler(CrazyFingers2 activity) 
		{
			mActivity = new WeakReference<CrazyFingers2>(activity);
		}
		
		public void handleMessage(Message msg) {
			// get() returns null once the activity has been collected; the URL, version, app-exist
			// and screen-flag cases call methods on theActivity and need it alive, while the
			// purchase case uses the static instance instead.
			CrazyFingers2 theActivity = mActivity.get();
	    switch (msg.what) 
	      {
	      case HANDLER_OPEN_URL:
	      	if(msg.obj!=null)
		  {
			System.out.println("==========HANDLER_OPEN_URL=========");
	      	  theActivity.openUrl((String)msg.obj);
		  }
		break;
		case HANDLER_CHECK_NEW_VERSION:
	      		if(msg.obj!=null)
		    	{
			        System.out.println("==========HANDLER_CHECK_NEW_VERSION=========");

		        	theActivity.checkVersion((Object[])msg.obj);
		    	}
			break;
		// Routes by releaseType and, for channel builds, by the simType chosen in onCreate, so it
		// calls the manager onCreate initialised. Example: CHannelMMCU with a ChinaTelecom SIM
		// matches the empty branch and no purchase starts; PaypalEN and ChinaCTTianYi do nothing,
		// and BSPayEN only logs.
		case HANDLER_BUY_IAP:
			System.out.println("==========HANDLER_BUY_IAP=========");
			if(Constants.releaseType == Constants.ReleaseType.ChinaMobileMM)
			{
				System.out.println("==========MM BUY=========");
				MMManager.getInstance().buyMMIAP(instance, msg.arg1);
			}
			else if(Constants.releaseType == Constants.ReleaseType.ChinaUnicom)
			{
				System.out.println("==========UM BUY=========");
				CUManager.getInstance().buyUMIAP(instance, msg.arg1);
			}
			else if(Constants.releaseType == Constants.ReleaseType.ChinaTelecom)
			{
				System.out.println("==========CT BUY=========");
				CTManager.getInstance().buyCTIAP(instance, msg.arg1);
			}
			else if(Constants.releaseType == Constants.ReleaseType.ChinaMobile)
			{
				System.out.println("==========CM BUY=========");
				CMManager.getInstance().buyCMIAP(instance, msg.arg1);
			}
			else if(Constants.releaseType == Constants.ReleaseType.ChannelMMCUCT)
			{
				System.out.println("=============Constants.releaseType == ReleaseType.ChannelMMCUCT=============");
                if(simType == SIMType.ChinaTelecom)
                {
        			CTManager.getInstance().buyCTIAP(instance, msg.arg1);
                }
                else if(simType == SIMType.ChinaMobile)
                {
        			MMManager.getInstance().buyMMIAP(instance, msg.arg1);
                }
                else if(simType == SIMType.ChinaUnicom)
                {
                	CUManager.getInstance().buyUMIAP(instance, msg.arg1);
                }
            }
			else if(Constants.releaseType == Constants.ReleaseType.ChannelMMCT)
			{
                if(simType == SIMType.ChinaTelecom)
                {
        			CTManager.getInstance().buyCTIAP(instance, msg.arg1);
                }
                else if(simType == SIMType.ChinaMobile)
                {
        			MMManager.getInstance().buyMMIAP(instance, msg.arg1);
                }
			}
			else if(Constants.releaseType == Constants.ReleaseType.CHannelMMCU)
			{
                if(simType == SIMType.ChinaTelecom)
                {
                }
                else if(simType == SIMType.ChinaMobile)
                {
        			MMManager.getInstance().buyMMIAP(instance, msg.arg1);    
                }
                else if(simType == SIMType.ChinaUnicom)
                {
                	CUManager.getInstance().buyUMIAP(instance, msg.arg1);                    
                }
			}
			else if(Constants.releaseType == Constants.ReleaseType.ChannelMM)
			{	
                if(simType == SIMType.ChinaTelecom)
                {
                }
                else if(simType == SIMType.ChinaMobile)
                {
        			MMManager.getInstance().buyMMIAP(instance, msg.arg1);    
                }
				else if(simType == SIMType.ChinaUnicom)
                {
					
                }
			}
	        else if(Constants.releaseType == Constants.ReleaseType.PaypalEN)
	        {
	        }
	       else if (Constants.releaseType == Constants.ReleaseType.BSPayEN)
            {
                System.out.println("BSPay buy");
            }
	        else if(Constants.releaseType == Constants.ReleaseType.GoogleEN)
	        {
	    		System.out.println("Google buy");
	    		// The Google manager is given only the item id, not the activity.
	    		GoogleManager.getInstance().buyGoogleIap(msg.arg1);
	        }
	        else if(Constants.releaseType == Constants.ReleaseType.ChinaCTTianYi)
	        {
	        }
		break;
		  case HANDLER_APP_EXIST:
		      	if(msg.obj!=null)
		      	{
		    	        System.out.println("==========HANDLER_APP_EXIST=========");

		        	theActivity.checkAppIsExist((String)msg.obj);
		      	}
			break;
			case HANDLER_SHOW_WandoujiaADS:
				System.out.println("====wandoujia ADS===");
                break;
            case HANDLER_SCREEN_FLAG:
            	theActivity.setIdleTimerDisabled(msg.arg1);
            	break;
            case HANDLER_SHOW_ADS4399:
				System.out.println("====4399 ADS===");
				Ads4399Manager.getInstance().showAds4399();
				break;
            // default sits mid-switch, but since every case ends in break, label order does not
            // matter and the cases after it are still matched.
            default:
                break;
			case HANDLER_SHOW_DoudianADS:
				System.out.println("====doudian ADS===");
				break;
			case HANDLER_SHOW_ADSWanPu:
				System.out.println("====wanpu ADS===");
				break;
			case HANDLER_SHOW_ADSOuWan:
				System.out.println("====ouwan ADS===");
				break;
	      }
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// The dialog opens once per press. Returning true consumes the down event, and every other
		// key event goes to the default dispatch.
		if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)) { 
            // In both variants exit_cancel is the positive button and only dismisses, while
            // exit_ok is the negative button; it calls native exitGame and, when simType is
            // ChinaTelecom, the CT manager's exit. Only non-ChannelMM builds also call
            // backExitGame.
            AlertDialog dialog;
			if (Constants.releaseType == Constants.ReleaseType.ChannelMM){
				dialog = new AlertDialog.Builder(this).setMessage(R.string.exit_hint)
						.setPositiveButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						}).setNegativeButton(R.string.exit_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								exitGame();
								if (simType == SIMType.ChinaTelecom) {
									CTManager.getInstance().chinaCTexitgame();
								}
							}
						}).create();
			} else {
				dialog = new AlertDialog.Builder(this).setMessage(R.string.exit_hint)
						.setPositiveButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						}).setNegativeButton(R.string.exit_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								exitGame();
								backExitGame();
								if (simType == SIMType.ChinaTelecom) {
									CTManager.getInstance().chinaCTexitgame();
								}
							}
						}).create();
			}
			dialog.show();
            return true;
          } else {
            return super.dispatchKeyEvent(keyEvent);
          }
	}
	
	private void backExitGame()  {
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		System.out.println("Destroying helper.");
	}
}
