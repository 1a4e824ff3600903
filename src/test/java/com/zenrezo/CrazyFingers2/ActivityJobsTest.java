package com.zenrezo.CrazyFingers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.zenrezo.CrazyFingers2.util.Constants.ReleaseType;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The native game's other calls on the started activity. */
public class ActivityJobsTest extends GameTestBase {

	/**
	 * Returns the dialog Robolectric recorded as shown last; the cast holds only for the
	 * AlertDialogs these tests expect.
	 */
	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void openUrlStartsAViewIntent() {
		CrazyFingers2 activity = start(ReleaseType.ChannelMMCUCT, "");
		// The call is static and takes no activity, so it must act on the activity that start just
		// created.
		CrazyFingers2.JNI_openUrl("http://localhost/game");
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/game", intent.getDataString());
	}

	@Test
	public void checkVersionOffersOnlyANewerVersionForTheSim() {
		CrazyFingers2 activity = start(ReleaseType.ChannelMMCUCT, "46000");
		String[] sortInf = {"ChinaUnicom", "ChinaMobile"};
		// The SIM 46000 is ChinaMobile, second in sortInf, so the version is read at index 2 and
		// its URL at index 3; none of these three versions may count as newer, so no dialog may
		// appear.
		for (String notNewer : new String[] {"1.0.0", "0.9.9", "1.0"}) {
			CrazyFingers2.JNI_checkVersion(sortInf, new String[] {"", "", notNewer, "http://localhost/old"}, "update", "later", "get");
			idle();
		}
		// ChinaTelecom is not this SIM's carrier, so its higher 1.0.1 in its own slot must be
		// ignored as well.
		CrazyFingers2.JNI_checkVersion(new String[] {"ChinaTelecom"}, new String[] {"", "1.0.1", "http://localhost/ct"}, "update", "later", "get");
		idle();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		// 1.0.10 is expected to count as newer, so a dialog shows the message argument "update".
		CrazyFingers2.JNI_checkVersion(sortInf, new String[] {"", "", "1.0.10", "http://localhost/new"}, "update", "later", "get");
		idle();
		AlertDialog dialog = latestDialog();
		assertEquals("update", shadowOf(dialog).getMessage().toString());
		// The negative button is the one that follows the offered link; clicking it starts a view
		// intent for the new URL.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("http://localhost/new", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void answersTheGamesChecks() {
		start(ReleaseType.ChannelMMCUCT, "");
		// Checks by package name: this app's own package is installed, and a made-up one is not.
		assertTrue(CrazyFingers2.JNI_checkAppIsExist("com.zenrezo.CrazyFingers2"));
		assertFalse(CrazyFingers2.JNI_checkAppIsExist("com.zenrezo.Missing"));
		// A ChannelMMCUCT build needs no music check and reports music off, while a ChannelMM
		// build asks for the music check.
		assertFalse(CrazyFingers2.JNI_mustCheckMusic());
		assertFalse(CrazyFingers2.JNI_checkMusicEnable());
		start(ReleaseType.ChannelMM, "");
		assertTrue(CrazyFingers2.JNI_mustCheckMusic());
	}

	@Test
	public void idleTimerKeepsTheScreenOnAndOff() {
		CrazyFingers2 activity = start(ReleaseType.ChannelMMCUCT, "");
		// 1 sets FLAG_KEEP_SCREEN_ON on the window and 0 clears it; each change can be seen only
		// after idle.
		CrazyFingers2.JNI_setIdleTimerDisabled(1);
		idle();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		CrazyFingers2.JNI_setIdleTimerDisabled(0);
		idle();
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void buyIAPGrantsOnTheGlThread() {
		CrazyFingers2 activity = start(ReleaseType.ChannelMMCUCT, "");
		activity.buyIAP(4);
		assertEquals(Arrays.asList("buyIAPSuccess(4, 5)"), game());
	}

	@Test
	public void backKeyAsksBeforeTheGameExits() {
		// Both build types must show the same exit prompt and give the same answers to its
		// buttons.
		for (ReleaseType releaseType : new ReleaseType[] {ReleaseType.ChannelMMCUCT, ReleaseType.ChannelMM}) {
			CrazyFingers2 activity = start(releaseType, "");
			assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			AlertDialog dialog = latestDialog();
			assertEquals(activity.getString(R.string.exit_hint), shadowOf(dialog).getMessage().toString());
			assertEquals(activity.getString(R.string.exit_cancel), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
			// The positive button cancels: it closes the dialog and tells the game nothing.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertFalse(dialog.isShowing());
			assertEquals(Collections.emptyList(), game());

			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			dialog = latestDialog();
			assertEquals(activity.getString(R.string.exit_ok), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
			// The negative button confirms the exit, and the game is told exitGame(); the build
			// name labels any failure.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
			assertEquals(releaseType.name(), Arrays.asList("exitGame()"), game());
		}
	}

	@Test
	public void pauseAndResumeReachTheSdks() {
		// KTPlay and JPush are told of pause and resume in both builds, and EgameAgent only in the
		// ChinaTelecom build.
		for (ReleaseType releaseType : new ReleaseType[] {ReleaseType.ChinaTelecom, ReleaseType.ChannelMMCUCT}) {
			start(releaseType, "");
			// Clears what start logged, so only the pause and resume calls are counted.
			ShadowLog.clear();
			controller.pause().resume();
			assertEquals(Arrays.asList("onPause CrazyFingers2", "onResume CrazyFingers2"), logs("KTPlay"));
			assertEquals(Arrays.asList("onPause CrazyFingers2", "onResume CrazyFingers2"), logs("JPushInterface"));
			assertEquals(releaseType == ReleaseType.ChinaTelecom
					? Arrays.asList("onPause CrazyFingers2", "onResume CrazyFingers2") : Collections.emptyList(), logs("EgameAgent"));
		}
	}

	@Test
	public void showAds4399ShowsThePauseScreenAd() {
		start(ReleaseType.ChannelMMCUCT, "");
		ShadowLog.clear();
		CrazyFingers2.JNI_showAds4399();
		idle();
		assertEquals(Arrays.asList("show, preloaded true"), logs("SsjjPauseScreenManager"));
		assertEquals(Arrays.asList("展示成功"), logs("ADS4399"));
	}
}
