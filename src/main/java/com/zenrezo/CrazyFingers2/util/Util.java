/*
 * Maps the SIM's operator code (MCC+MNC) to one of three Chinese carriers or Other, and reads the
 * installed app's version name; getSIMTypeString gives the same carrier as the enum constant's
 * name, such as "ChinaMobile".
 */
package com.zenrezo.CrazyFingers2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class Util {

	/** Other stands for any other operator, or no SIM at all. */
	public enum SIMType {
		ChinaMobile, ChinaUnicom, ChinaTelecom, Other
	}

	/** Reads the operator from the SIM's MCC+MNC. */
	public static SIMType getSIMCardType(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telephonyManager.getSimOperator();
		// A switch on a null String throws NullPointerException, so a missing operator code is
		// turned into Other before the switch.
		if (operator == null) {
			return SIMType.Other;
		}
		switch (operator) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return SIMType.ChinaMobile;
		case "46001":
		case "46006":
		case "46009":
			return SIMType.ChinaUnicom;
		case "46003":
		case "46005":
		case "46011":
			return SIMType.ChinaTelecom;
		// Any unlisted code ends here, including the empty code a device with no SIM reports; for
		// example "46001" gives ChinaUnicom and "" gives Other.
		default:
			return SIMType.Other;
		}
	}

	public static String getSIMTypeString(Context context) {
		return getSIMCardType(context).name();
	}

	/**
	 * Throws if the package manager does not know this package; flags 0 asks for no extra package
	 * details.
	 */
	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
