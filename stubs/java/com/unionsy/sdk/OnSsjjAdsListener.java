// Stand-in for the 4399 ad SDK: what it tells the game of an ad.
package com.unionsy.sdk;

public interface OnSsjjAdsListener {
	void onShow();

	void onShowFailed();

	void onDismiss();
}
