package com.zenrezo.CrazyFingers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrezo.CrazyFingers2.util.Constants.ReleaseType;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends GameTestBase {

	@Test
	public void defaultBuildStartsTheSdkOfTheSim() {
		// Robolectric builds the application class declared in the manifest, so this checks that
		// class is MyApplication.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

		start(ReleaseType.ChannelMMCUCT, "46000");
		assertEquals(Arrays.asList("setAppInfo YOUR_MM_APP_ID", "init YOUR_MM_APP_ID"), logs("MMPurchase"));
		// Exactly one message reached IAPHandler's INIT_FINISH case, which logs the message's
		// text.
		assertEquals(1, logs("IAPHandler").size());
		assertEquals(Arrays.asList("setDebugMode true", "init com.zenrezo.CrazyFingers2"), logs("JPushInterface").subList(0, 2));
		// The third JPush log is the alias-and-tags call; only the tag set at its end is checked.
		assertTrue(logs("JPushInterface").get(2).endsWith(" [ALL_ANDROID, ANDROID_100]"));
		assertEquals("startWithAppKey YOUR_KTPLAY_APP_KEY", logs("KTPlay").get(0));
		assertTrue(game().isEmpty());

		start(ReleaseType.ChannelMMCUCT, "46001");
		assertEquals(Arrays.asList("initSDK com.zenrezo.CrazyFingers2"), logs("UnicomPay"));
		assertEquals(Arrays.asList("setChinaCU(true)"), game());

		start(ReleaseType.ChannelMMCUCT, "46003");
		assertEquals(Arrays.asList("init com.zenrezo.CrazyFingers2"), logs("EgamePay"));
		assertEquals(Arrays.asList("setChinaCT(true)"), game());
	}

	@Test
	public void noChinaSimStartsNoPaymentSdk() {
		// An empty SIM code maps to Other, so no carrier's payment SDK starts and the game is told
		// nothing.
		start(ReleaseType.ChannelMMCUCT, "");
		assertEquals(Collections.emptyList(), logs("MMPurchase"));
		assertEquals(Collections.emptyList(), logs("UnicomPay"));
		assertEquals(Collections.emptyList(), logs("EgamePay"));
		assertEquals(Collections.emptyList(), game());
	}
}
