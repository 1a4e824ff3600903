package com.zenrezo.CrazyFingers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.unicom.dcLoader.Utils;
import com.zenrezo.CrazyFingers2.MMPlatform.MMManager;
import com.zenrezo.CrazyFingers2.util.Constants.ReleaseType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Buying through JNI_buyIAP: the stand-ins answer unpaid; a paid answer is made here, in the test. */
public class BuyTest extends GameTestBase {

	/**
	 * Clearing first keeps earlier calls out of logs and game, and idle lets work the buy posted
	 * to the main looper run before the checks.
	 */
	private static void buy(int item) {
		ShadowLog.clear();
		CrazyFingers2.JNI_buyIAP(item);
		idle();
	}

	/**
	 * Returns the message of the dialog shown last.
	 */
	private static String dialogMessage() {
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void mmGrantsPaidItemsAndCancelsStamina() {
		start(ReleaseType.ChinaMobileMM, "");
		buy(5);
		assertEquals(Arrays.asList("order 30000871900717"), logs("MMPurchase"));
		assertEquals(Arrays.asList("payCancelDeal(5)"), game());

		// The paid answer is code 102 with the Paycode the order received, handed to the listener
		// the activity passed as argument 2.
		Purchase paid = mock(Purchase.class);
		doAnswer(call -> {
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("Paycode", call.getArgument(1));
			call.<OnPurchaseListener>getArgument(2).onBillingFinish(102, result);
			return null;
		}).when(paid).order(any(), anyString(), any());
		MMManager.purchase = paid;
		buy(5);
		assertEquals(Arrays.asList("buyIAPSuccess(5, 5)"), game());
	}

	@Test
	public void mmBuyBeforeInitAnsweredTellsTheGame() {
		// getInstance returns a mock whose init does nothing, so onInitFinish never arrives and a
		// buy afterwards must report MMManagerFailTips(1) instead of paying.
		Purchase silent = mock(Purchase.class);
		try (MockedStatic<Purchase> sdk = mockStatic(Purchase.class)) {
			sdk.when(Purchase::getInstance).thenReturn(silent);
			start(ReleaseType.ChinaMobileMM, "");
		}
		buy(1);
		assertEquals(Arrays.asList("MMManagerFailTips(1)"), game());
	}

	@Test
	public void cuGrantsPaidItemsAndCancelsStamina() {
		start(ReleaseType.ChinaUnicom, "");
		// A Unicom build tells the game setChinaCU(true) when it starts.
		assertEquals(Arrays.asList("setChinaCU(true)"), game());
		buy(5);
		assertEquals(Arrays.asList("pay 032"), logs("UnicomPay"));
		assertEquals(Arrays.asList("payCancelDeal(5)"), game());

		Utils paid = mock(Utils.class);
		doAnswer(call -> {
			call.<Utils.UnipayPayResultListener>getArgument(2).PayResult(call.getArgument(1), 1, 0, "paid");
			return null;
		}).when(paid).pay(any(), anyString(), any());
		// getInstances is mocked only around buy(3), so the mock is reached only because the
		// activity fetches the Unicom instance again at each payment.
		try (MockedStatic<Utils> sdk = mockStatic(Utils.class)) {
			sdk.when(Utils::getInstances).thenReturn(paid);
			buy(3);
		}
		assertEquals(Arrays.asList("buyIAPSuccess(3, 6)"), game());
	}

	@Test
	public void ctGrantsPaidItemsCancelsStaminaAndSellsNotItems4And10() {
		start(ReleaseType.ChinaTelecom, "");
		assertEquals(Arrays.asList("setChinaCT(true)"), game());
		buy(5);
		assertEquals(Arrays.asList("pay {toolsDesc=补满体力, toolsAlias=TOOL13}"), logs("EgamePay"));
		assertEquals(Arrays.asList("payCancelDeal(5)"), game());
		// Items 4 and 10 must not reach any Egame payment in this build.
		buy(4);
		buy(10);
		assertEquals(Collections.emptyList(), logs("EgamePay"));

		// EgamePay.pay is static, so mockStatic takes its place for buy(11) and hands the same
		// params map straight to paySuccess.
		try (MockedStatic<EgamePay> sdk = mockStatic(EgamePay.class)) {
			sdk.when(() -> EgamePay.pay(any(), any(), any())).thenAnswer(call -> {
				call.<EgamePayListener>getArgument(2).paySuccess(call.<Map<?, ?>>getArgument(1));
				return null;
			});
			buy(11);
		}
		assertEquals(Arrays.asList("buyIAPSuccess(11, 7)"), game());
	}

	@Test
	public void cmToldTheMusicAndGrantsPaidItems() {
		start(ReleaseType.ChinaMobile, "");
		assertEquals(Arrays.asList("changeMusicStatus(true)"), game());
		buy(1);
		// The item goes out as a three-digit billing index, 1 as 001 and later 8 as 008, with
		// repeated set to true.
		assertEquals(Arrays.asList("doBilling 001 repeated=true"), logs("GameInterface"));
		// A cancelled billing only shows a toast naming the index; the game is told nothing.
		assertEquals("购买道具：[001] 取消！", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), game());

		try (MockedStatic<GameInterface> sdk = mockStatic(GameInterface.class)) {
			// Argument 5 is the callback and argument 3 the billing index; result code 1 makes the
			// purchase succeed.
			sdk.when(() -> GameInterface.doBilling(any(), anyBoolean(), anyBoolean(), anyString(), any(), any()))
					.thenAnswer(call -> {
						call.<GameInterface.IPayCallback>getArgument(5).onResult(1, call.getArgument(3), null);
						return null;
					});
			buy(8);
		}
		assertEquals("购买道具：[008] 成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("buyIAPSuccess(8, 5)"), game());
	}

	@Test
	public void googleGrantsConsumesAndComplains() {
		// Setup fails first: GoogleManager keeps a successful setup for the rest of the process.
		try (MockedConstruction<IabHelper> helper = mockConstruction(IabHelper.class, (unavailable, context) ->
				doAnswer(call -> {
					// Response 3 makes isSuccess false, so this setup fails.
					call.<IabHelper.OnIabSetupFinishedListener>getArgument(0).onIabSetupFinished(new IabResult(3, "Billing unavailable"));
					return null;
				}).when(unavailable).startSetup(any()))) {
			start(ReleaseType.GoogleEN, "");
		}
		// A buy after the failed setup shows a dialog with this message.
		buy(1);
		assertEquals("aha", dialogMessage());

		start(ReleaseType.GoogleEN, "");
		buy(1);
		assertEquals(Arrays.asList("purchase flow 10002 request 10001"), logs("IabHelper"));
		assertTrue(dialogMessage().startsWith("Error: Error purchasing: "));
		assertEquals(Collections.emptyList(), game());

		// Every IabHelper built inside this block answers setup, purchase and consume as
		// successful; the purchase carries the sku it was asked for, and consumeAsync hands back
		// that same purchase.
		try (MockedConstruction<IabHelper> helper = mockConstruction(IabHelper.class, (paying, context) -> {
			doAnswer(call -> {
				call.<IabHelper.OnIabSetupFinishedListener>getArgument(0).onIabSetupFinished(new IabResult(0, "ok"));
				return null;
			}).when(paying).startSetup(any());
			doAnswer(call -> {
				call.<IabHelper.OnIabPurchaseFinishedListener>getArgument(3).onIabPurchaseFinished(new IabResult(0, "ok"),
						new com.example.android.trivialdrivesample.util.Purchase(call.getArgument(1)));
				return null;
			}).when(paying).launchPurchaseFlow(any(), anyString(), anyInt(), any());
			doAnswer(call -> {
				call.<IabHelper.OnConsumeFinishedListener>getArgument(1).onConsumeFinished(call.getArgument(0), new IabResult(0, "ok"));
				return null;
			}).when(paying).consumeAsync(any(), any());
		})) {
			start(ReleaseType.GoogleEN, "");
			buy(1);
			assertEquals(Arrays.asList("buyIAPSuccess(1, 9)"), game());
			// Item 7 takes the same path, and both grants carry 9 as the second value.
			buy(7);
			assertEquals(Arrays.asList("buyIAPSuccess(7, 9)"), game());
		}
	}

	/** Which SDK was asked to take a payment, if any. */
	private static String payer() {
		// Only these three tags are searched, and only an "order " or "pay " message counts, so
		// setAppInfo, init and initSDK logs are not mistaken for a payment.
		for (String tag : new String[] {"MMPurchase", "UnicomPay", "EgamePay"}) {
			for (String message : logs(tag)) {
				if (message.startsWith("order ") || message.startsWith("pay ")) {
					return tag;
				}
			}
		}
		// Also the answer when the payment went to an SDK whose tag is not searched here.
		return "none";
	}

	@Test
	public void channelBuildsPayThroughTheSdkOfTheSim() {
		// Each case is build type, SIM code and expected payer: a channel build pays through the
		// SIM carrier's SDK only when that build includes it, so ChannelMMCT on the Unicom SIM
		// 46001 asks nobody.
		Object[][] cases = {
				{ReleaseType.ChannelMMCUCT, "46000", "MMPurchase"}, {ReleaseType.ChannelMMCUCT, "46001", "UnicomPay"},
				{ReleaseType.ChannelMMCUCT, "46003", "EgamePay"}, {ReleaseType.ChannelMMCT, "46000", "MMPurchase"},
				{ReleaseType.ChannelMMCT, "46003", "EgamePay"}, {ReleaseType.ChannelMMCT, "46001", "none"},
				{ReleaseType.CHannelMMCU, "46000", "MMPurchase"}, {ReleaseType.CHannelMMCU, "46001", "UnicomPay"},
				{ReleaseType.CHannelMMCU, "46003", "none"}, {ReleaseType.ChannelMM, "46000", "MMPurchase"},
				{ReleaseType.ChannelMM, "46001", "none"}, {ReleaseType.ChannelMM, "46003", "none"},
				{ReleaseType.PaypalEN, "46000", "none"}, {ReleaseType.BSPayEN, "46000", "none"},
				{ReleaseType.ChinaCTTianYi, "46003", "none"}};
		// start and buy both clear the log, so one case's payer cannot leak into the next.
		for (Object[] c : cases) {
			start((ReleaseType) c[0], (String) c[1]);
			buy(1);
			assertEquals(c[0] + " on " + c[1], c[2], payer());
		}
	}
}
