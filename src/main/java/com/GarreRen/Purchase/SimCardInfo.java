/*
 * Wraps the TelephonyManager that StartUp fetches; StartUp must run before any other method.
 */
package com.GarreRen.Purchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's SIM and device ids, read from the TelephonyManager that StartUp takes.
 */
public class SimCardInfo
{
	private static SimCardInfo mInstance = null;
	private TelephonyManager mTelephonyManager = null;

	public static SimCardInfo Instance()
	{
		if (mInstance == null)
		{
			mInstance = new SimCardInfo();
		}
		return mInstance;
	}

	public void StartUp(Context context)
	{
		mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public boolean IsSIM()
	{
		// Only a ready SIM counts; absent, locked or unknown states give false.
		return mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * The annotation only silences lint. The platform still requires phone-state permission at run
	 * time, and the id can be null when it is unavailable.
	 */
	@SuppressLint("MissingPermission")
	public String GetSubscriberId()
	{
		return mTelephonyManager.getSubscriberId();
	}

	@SuppressLint("MissingPermission")
	public String GetDeviceId()
	{
		return mTelephonyManager.getDeviceId();
	}
}
