// Stand-in for the outside pay SDK (com.weedong.mobiledemo.PayManage). An order answers unpaid (1)
// unless a test's own call to setResultFlag says otherwise; no main code sets it.
package com.weedong.mobiledemo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

public class PayManage
{
	private static PayManage mInstance = null;
	private ResultListener mListener = null;
	private int mResultFlag = 1;

	public static PayManage getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new PayManage();
		}
		return mInstance;
	}

	public void setResultFlag(int flag)
	{
		mResultFlag = flag;
	}

	public void init(Context context, ResultListener listener)
	{
		mListener = listener;
	}

	public void order(int payIndex)
	{
		Log.i("PayManage", "order " + payIndex);
		mListener.result(mResultFlag);
	}

	public void onPause(Activity activity)
	{
	}

	public void onResume(Activity activity)
	{
	}

	public void bdgamePause(Activity activity)
	{
		Log.i("PayManage", "bdgamePause");
	}

	public void bdgamePause(Activity activity, IDKSDKCallBack callback)
	{
		Log.i("PayManage", "bdgamePause");
		callback.onResponse("");
	}
}
