/*
 * Loads the native library the billing SDK needs when the process starts.
 */
package com.zenrezo.CrazyFingers2;

import android.app.Application;

public class CmgameApplication extends Application{
	
	@Override
	public void onCreate() {
		// 加载计费SDK所需的本地库
		System.loadLibrary("megjb"); 
	}
}
