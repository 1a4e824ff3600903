package com.zenrezo.CrazyFingers2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zenrezo.CrazyFingers2.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the activity as the launcher does, and reads what the game and the SDKs were told. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected ActivityController<CrazyFingers2> controller;

	@After
	public void restoreBuildType() {
		Constants.releaseType = Constants.ReleaseType.ChannelMMCUCT;
	}

	/** Starts CrazyFingers2 for the build type with a SIM of the given MCC+MNC ("" for none). */
	protected CrazyFingers2 start(Constants.ReleaseType releaseType, String simOperator) {
		Constants.releaseType = releaseType;
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
		ShadowLog.clear();
		controller = Robolectric.buildActivity(CrazyFingers2.class).setup();
		idle();
		return controller.get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the tag logged, in order. */
	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the native game was told, in order. */
	protected static List<String> game() {
		return logs("game");
	}
}
