// Stand-in for Google Play's in-app billing helper: one purchase of one sku.
package com.example.android.trivialdrivesample.util;

public class Purchase {
	private final String mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}

	@Override
	public String toString() {
		return "Purchase: " + mSku;
	}
}
