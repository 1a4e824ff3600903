/*
 * Wraps an ad SDK's pause-screen ad behind a lazily created singleton. init must run first: it
 * stores the context, initializes the SDK and preloads the pause screen. showAds4399 then displays
 * that ad with a listener that only logs success, failure and dismissal.
 */
package com.zenrezo.CrazyFingers2.Ads4399;

import android.content.Context;
import android.util.Log;

import com.unionsy.sdk.OnSsjjAdsListener;
import com.unionsy.sdk.SsjjAdsManager;
import com.unionsy.sdk.SsjjPauseScreenManager;

public class Ads4399Manager {
    private static final String TAG = "ADS4399";
    private static Ads4399Manager mInstance = null;
    /**
     * Static and shared with showAds4399, so it stays null until init runs.
     */
    private static Context mContext = null;
    private static final String ADS4399_AppKey = "YOUR_APP_KEY";
    private static final String ADS4399_IDKey = "YOUR_ID_KEY";

    public static Ads4399Manager getInstance(){
        if(mInstance == null){
            mInstance = new Ads4399Manager();
        }

        return mInstance;
    }
    private OnSsjjAdsListener mOnSsjjAdsListener = new OnSsjjAdsListener() {
        @Override
        public void onShow() {
            Log.i(TAG, "展示成功");
        }

        @Override
        public void onShowFailed() {
            Log.i(TAG, "展示失败");
        }

        @Override
        public void onDismiss() {
            Log.i(TAG, "关闭展示");
        }
    };
    public void init(Context context){
        mContext = context;
        SsjjAdsManager.init(mContext);
        // Preloads after SDK initialization, so the pause screen is ready before showAds4399 is
        // called.
        SsjjPauseScreenManager.preLoad(mContext);
    }
    public void showAds4399(){
        SsjjPauseScreenManager.show(mContext, mOnSsjjAdsListener);
    }
}
