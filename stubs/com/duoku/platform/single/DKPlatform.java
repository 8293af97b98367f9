// Stand-in for the platform SDK (com.duoku.platform.single.DKPlatform): exit answers at once, the
// suspension service is not run.
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;

import com.duoku.platform.single.callback.IDKSDKCallBack;

public class DKPlatform
{
	private static DKPlatform mInstance = null;

	public static DKPlatform getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new DKPlatform();
		}
		return mInstance;
	}

	public void bdgameExit(Activity activity, IDKSDKCallBack callback)
	{
		callback.onResponse("");
	}

	public void stopSuspenstionService(Context context)
	{
	}
}
