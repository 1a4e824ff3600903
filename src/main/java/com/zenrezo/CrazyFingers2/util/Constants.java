package com.zenrezo.CrazyFingers2.util;

/**
 * Build settings. releaseType picks the payment SDK that CrazyFingers2 and MyApplication start.
 */
public class Constants {

	public enum ReleaseType {
		ChinaMobileMM, ChinaUnicom, ChinaTelecom, ChinaMobile,
		ChannelMMCT, ChannelMMCUCT, CHannelMMCU, ChannelMM,
		PaypalEN, BSPayEN, GoogleEN, ChinaCTTianYi
	}

	public static ReleaseType releaseType = ReleaseType.ChannelMMCUCT;
}
