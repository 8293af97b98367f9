/*
 * Robolectric tests that drive mainActivity through its engine-facing methods. Stubs turn outside
 * calls into traces the tests can check: engine messages become log lines under tag Unity, and the
 * pay stub answers orders with a flag the test sets. Each test builds a fresh activity and clears
 * startup logs. It then checks messages, toasts, dialogs or started intents, idling the main
 * looper wherever the activity posts work.
 */
package com.cyvonor.BearRacing.cg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.weedong.mobiledemo.PayManage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class mainActivityTest
{
	private ActivityController<mainActivity> mController;
	private mainActivity mActivity;

	@Before
	public void setUp()
	{
		// setup() runs the activity to the resumed state; clearing the log afterwards keeps
		// startup lines out of Sent().
		mController = Robolectric.buildActivity(mainActivity.class).setup();
		mActivity = mController.get();
		ShadowLog.clear();
	}

	@After
	public void tearDown()
	{
		// The pay stub is a singleton, so its result flag is set back to unpaid (1) for the next
		// test.
		PayManage.getInstance().setResultFlag(1);
	}

	private static List<String> Logs(String tag)
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * Each entry reads "object method text", as the UnityPlayer stub logs it.
	 */
	private static List<String> Sent()
	{
		return Logs("Unity");
	}

	private static void Idle()
	{
		// Runs the tasks posted to the main looper that fall due within 200 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private static void Click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		Idle();
	}

	@Test
	public void startPutsEngineViewAndReportsPauseAndResume()
	{
		assertTrue(mActivity.mUnityPlayer.getParent() == mActivity.findViewById(android.R.id.content));
		// Pausing then resuming must send OnProcessPause before OnProcessResume, each with empty
		// text.
		mController.pause().resume();
		List<String> sent = Sent();
		assertTrue(sent.contains("UiCommunicator OnProcessPause "));
		assertTrue(sent.indexOf("UiCommunicator OnProcessResume ") > sent.indexOf("UiCommunicator OnProcessPause "));
	}

	@Test
	public void paidOrderSendsOrderNumberAndTradeId()
	{
		PayManage.getInstance().setResultFlag(0);
		mActivity.SetCallbackInfo("860000000000001", "7", "1.0");
		mActivity.Order(3);
		// The result reaches the engine only after idling, so it is posted rather than sent during
		// Order.
		assertTrue(Sent().isEmpty());
		Idle();
		List<String> sent = Sent();
		assertEquals(1, sent.size());
		// The expected text is the order number from CGamePurchase.Order: type 3, the app info
		// built from the three SetCallbackInfo values, and the time. It is followed by "@" and
		// trade id 12312.
		assertTrue(sent.get(0), sent.get(0).matches("UiCommunicator OnBillingFinish 3\\|imei=860000000000001&spid=7&version=1\\.0\\|\\d+@12312"));
	}

	@Test
	public void failedAndCancelledOrdersShowTheirReason()
	{
		// The stub's default flag 1 gives the failure toast; flag 5 then gives the cancel toast,
		// and neither sends OnBillingFinish.
		mActivity.Order(2);
		Idle();
		assertEquals("支付失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		PayManage.getInstance().setResultFlag(5);
		mActivity.Order(2);
		Idle();
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		assertFalse(Sent().toString().contains("OnBillingFinish"));
	}

	@Test
	public void toastsShowTheirText()
	{
		mActivity.ShowToast("hello", Toast.LENGTH_LONG, 3);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		mActivity.WarningInitException();
		assertEquals("SIM卡数据异常，请检查SIM卡状况！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editDialogsReportTextAndButtons()
	{
		// A cap of 4 cuts "Bearx" to "Bear", and the watcher reports that shortened text.
		mActivity.ShowEditDialog("Name", "Bear", 4);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = (EditText) shadowOf(dialog).getView();
		assertEquals("Name", shadowOf(dialog).getTitle().toString());
		assertEquals("Bear", edit.getText().toString());
		edit.setText("Bearx");
		assertEquals("Bear", edit.getText().toString());
		assertTrue(Sent().contains("UiCommunicator AndroidEditBack Bear"));
		Click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(Sent().contains("UiCommunicator AndroidOKBack "));

		mActivity.ShowNumEditDialog("Age", "");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The numeric variant sets number-only input on its field.
		assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) shadowOf(dialog).getView()).getInputType());
		Click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(Sent().contains("UiCommunicator AndroidCancelBack "));
	}

	@Test
	public void exitConfirmationTellsTheEngine()
	{
		mActivity.CallExitApplication();
		Idle();
		// Confirm then cancel must give RealFinish 1 then RealFinish 0, and no other engine
		// message.
		Click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		mActivity.CallExitApplication();
		Idle();
		Click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		List<String> sent = Sent();
		assertEquals(2, sent.size());
		assertEquals("UiCommunicator RealFinish 1", sent.get(0));
		assertEquals("UiCommunicator RealFinish 0", sent.get(1));
	}

	@Test
	public void pausesReachThePlatform()
	{
		mActivity.bdGamePause();
		Idle();
		mActivity.CallGamePause();
		// Both pause paths reach the pay stub, which logs one line for each.
		assertEquals(2, Logs("PayManage").size());
	}

	@Test
	public void openWebSiteStartsBrowser()
	{
		mActivity.OpenWebSite("http://localhost/");
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/", intent.getDataString());
	}

	@Test
	public void simAndDeviceIdReachTheEngine()
	{
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSimState(TelephonyManager.SIM_STATE_READY);
		phone.setSubscriberId("460001234567890");
		phone.setDeviceId("359000000000001");
		mActivity.GetSimCardSubscriberId();
		phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		// The subscriber id is still set, yet an absent SIM gives empty text, so the id is only
		// passed on while the SIM is ready.
		mActivity.GetSimCardSubscriberId();
		mActivity.GetDeviceId();
		List<String> sent = Sent();
		assertEquals("UiCommunicator SetIMSICode 460001234567890", sent.get(0));
		assertEquals("UiCommunicator SetIMSICode ", sent.get(1));
		assertEquals("UiCommunicator SetDeviceId 359000000000001", sent.get(2));
	}

	@Test
	public void packageNameAndLogoFlag()
	{
		mActivity.GetAppPackageName();
		assertEquals("UiCommunicator SetPackageName com.cyvonor.BearRacing.cg", Sent().get(0));
		// The logo flag is returned directly as "1".
		assertEquals("1", mActivity.GetShowMMLogo());
	}

	@Test
	public void logWritesALine()
	{
		mActivity.Log("hello");
		assertTrue(Logs("LogSystem").contains("hello"));
	}
}
