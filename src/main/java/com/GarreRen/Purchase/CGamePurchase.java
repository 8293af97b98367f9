/*
 * mLastOrderUnit is the state shared between placing and reporting an order. BillFailedMsg and
 * BillCancelMsg describe the order placed last, so they are only valid after Order. Setup must run
 * before any result is notified, since NotifyBillFinish uses the listener it sets.
 */
package com.GarreRen.Purchase;

import android.content.Context;

import com.GarreRen.IAP.MM.IAPListener;

import java.util.HashMap;

/**
 * Base of a billing bridge. Order makes the order unit and hands it to Process_Order; results go back
 * through NotifyBillFinish to the IAPListener.
 */
public abstract class CGamePurchase
{
	/**
	 * Neither code is the paid code 20001, so IAPListener sends these to
	 * MMPurchase.ProcessBillingError along with the 30003 message.
	 */
	public static final int BILL_FAILED = 20002;
	public static final int BILL_CANCEL = 20005;
	protected Context mContext = null;
	protected CGameOrderUnit mLastOrderUnit = null;
	private IAPListener mListener = null;
	private HashMap<Integer, String> mAppInfo = new HashMap<Integer, String>();

	public abstract void Process_Order(CGameOrderUnit order);

	public void Setup(Context context, IAPListener listener)
	{
		mContext = context;
		mListener = listener;
	}

	public void InitSDK()
	{
		OnInit();
	}

	public void OnInit()
	{
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public void onDestroy()
	{
	}

	public void SetAppInfo(int key, String value)
	{
		mAppInfo.put(key, value);
	}

	/**
	 * The order number is orderType|app info 1003|time, for example "3|imei=1&spid=7&version=1.0|1700000000000".
	 */
	public void Order(int orderType)
	{
		// Without app info 1003 the middle part is empty, e.g. "3||1700000000000".
		String appInfo = mAppInfo.containsKey(1003) ? mAppInfo.get(1003) : "";
		// The unit is stored before Process_Order runs, so a subclass can report failure or cancel
		// for this order straight away.
		mLastOrderUnit = new CGameOrderUnit(orderType + "|" + appInfo + "|" + System.currentTimeMillis());
		Process_Order(mLastOrderUnit);
	}

	public void NotifyBillFinish(int code, HashMap<Integer, Object> args)
	{
		mListener.onBillingFinish(code, args);
	}

	public void BillFailedMsg(String msg)
	{
		NotifyBillFinish(BILL_FAILED, LastOrderArgs(msg));
	}

	public void BillCancelMsg()
	{
		NotifyBillFinish(BILL_CANCEL, LastOrderArgs("支付已取消"));
	}

	/**
	 * Key 30001 holds the order number, 30003 the message IAPListener reads on errors, and 30004
	 * the unit itself.
	 */
	private HashMap<Integer, Object> LastOrderArgs(String msg)
	{
		HashMap<Integer, Object> args = new HashMap<Integer, Object>();
		args.put(30001, mLastOrderUnit.GetOrderNum());
		args.put(30003, msg);
		args.put(30004, mLastOrderUnit);
		return args;
	}
}
