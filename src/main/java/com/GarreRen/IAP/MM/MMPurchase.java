/*
 * Routes the game's purchase, exit and pause requests through one Handler and forwards Activity
 * lifecycle calls to the WeidongPayBridge billing bridge. RegisterContext must run before Init,
 * because Init does nothing while mContext is null. Init then fetches the bridge, calls Setup with
 * the context and a listener wrapper, and starts the SDK. Until mPurchase is assigned, the
 * lifecycle methods and InitSDK do nothing. Exit requests chain two exit dialogs and report the
 * user's choice through mainActivity.getInstance().
 */
package com.GarreRen.IAP.MM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.GarreRen.Purchase.SimCardInfo;
import com.CGameDialog.CGameAlertDialog;
import com.CGameDialog.ToastParam;
import com.LogSystem.LogSystem;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.cyvonor.BearRacing.cg.WeidongPayBridge;
import com.cyvonor.BearRacing.cg.mainActivity;
import com.weedong.mobiledemo.PayManage;

public class MMPurchase
{
	public static final int LOOK_FOR_INIT_STATE = 0;
	public static final int ORDER_ITEM=1;
	public static final int EXIT_GAME=2;
	public static final int PAUSE_GAME=3;
	private static MMPurchase mInstance = null;
	public static final int DELAY_SEND_MESSAGE = 200;
	private Context mContext = null;
	private WeidongPayBridge mPurchase = null;
	private IAPListener mListener;
	
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that first calls
	 * Instance(). Requests posted from any thread are handled there, one at a time.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			LogSystem.Instance().Log( "handleMessage ");
			super.handleMessage(msg);
			switch (msg.what)
			{
			case ORDER_ITEM:
				try
				{
					System.out.println("mPurchase.Order " + msg.obj);
					LogSystem.Instance().Log( "mPurchase.Order ");
					// The Integer stored by order() is unboxed here. A null mPurchase or any
					// bridge exception is caught and printed, and no result is reported from here.
					mPurchase.Order((Integer) msg.obj);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case EXIT_GAME:
				System.out.println( "onShowExitGameHandler" );
				// The first exit callback opens the second exit dialog using mContext. Its confirm
				// or cancel is passed on to the activity singleton.
				DKPlatform.getInstance().bdgameExit(mainActivity.getInstance(), new IDKSDKCallBack() {
					@Override
					public void onResponse(String paramString) {
						GameInterface.exit(mContext, new GameInterface.GameExitCallback() {
							@Override
							public void onConfirmExit() {
								mainActivity.getInstance().onConfirmExit();
							}
							@Override
							public void onCancelExit() {
								mainActivity.getInstance().onCancelExit();
							}
						});
					}
				});
				break;
					
			case PAUSE_GAME:
				Log.i("cgame", "onShowPAUSEGAME");
				PayManage.getInstance().bdgamePause(mainActivity.getInstance());
				break;
			default:
				break;
			}
		}
	};

	
	/**
	 * Creates the instance, and the Handler field with it, on the first call and returns the same
	 * one afterwards.
	 */
	public static MMPurchase Instance()
	{
		if (mInstance == null)
		{
			mInstance = new MMPurchase();
		}
		return mInstance;
	}
	
	public void SetAppInfo(String appKey,String secretKey,String appMarket)
	{
	}
	
	public void SetCallBackInfo(String imei,String spid,String version)
	{
		// Builds a query-style string. For example, imei "123", spid "7" and version "1.0" give
		// "imei=123&spid=7&version=1.0". mPurchase must already be set by Init.
		mPurchase.SetAppInfo(1003, "imei="+imei+"&spid="+spid+"&version="+version);
	}
	
	public void RegisterContext(Context context)
	{
		mContext = context;
		SimCardInfo.Instance().StartUp(context);
	}
	
	public void UnRegisterContext()
	{
		mContext = null;
	}
	
	public void onInitFinish()
	{

	}

	public void Init(IPurchase listener)
	{
		if (mContext != null)
		{
			// Each call replaces the listener wrapper. If Setup or InitSDK throws, mPurchase may
			// already be assigned, so lifecycle forwarding still reaches the bridge.
			mListener = new IAPListener(listener);
			try
			{
				mPurchase = WeidongPayBridge.getInstance();
				mPurchase.Setup(mContext, mListener);
				mPurchase.InitSDK();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void order(int orderType)
	{
		System.out.println( "MMPurchase.order " + orderType);
		Message msg = mHandler.obtainMessage(ORDER_ITEM);
		// The boxed order type is handled DELAY_SEND_MESSAGE (200) milliseconds later on the
		// handler thread, so order() returns before the bridge is called.
		msg.obj = orderType;
		mHandler.sendMessageDelayed(msg, DELAY_SEND_MESSAGE);
	}
	
	public void ProcessBillingError(int code,String msg)
	{
 		ToastParam tp = new ToastParam();
		tp.mShowPos = 3;
		tp.mMessage = msg;
		// 20003: billing not ready, no toast
		if (20003 != code)
		{
			// Every other code, including unknown ones, shows the message as a toast with mShowPos
			// 3.
			CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.TOAST, tp);
		}
	}
	
	public void WarningInitException()
	{
		ToastParam tp = new ToastParam();
		tp.mMessage = "SIM卡数据异常，请检查SIM卡状况！";
		tp.mShowPos = 3;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.TOAST, tp);
	}
	
	public void onResume() 
	{
		if (mPurchase != null)
		{
			mPurchase.onResume();
		}
	}

	public void onPause() {
		if (mPurchase != null)
		{
			mPurchase.onPause();
		}
	}
	
	public void onDestroy() 
	{
		if (mPurchase != null)
		{
			mPurchase.onDestroy();
		}
	}
	
	public void onStop()
	{
		if (mPurchase != null)
		{
			mPurchase.onStop();
		}
	}
	
	public void onRestart()
	{
		if (mPurchase != null)
		{
			mPurchase.onRestart();
		}
	}
	
	public void onNewIntent(Intent intent)
	{
		if (mPurchase != null)
		{
			mPurchase.onNewIntent(intent);
		}
	}
	
	public void InitSDK()
	{
		if (mPurchase != null)
		{
			try
			{
				mPurchase.InitSDK();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public void onShowExitGame(){
		System.out.println("onShowExitGame");
		Message msg = mHandler.obtainMessage(EXIT_GAME);
		msg.obj = null;
		// A zero delay still goes through the queue, so the exit flow runs after messages already
		// due.
		mHandler.sendMessageDelayed(msg, 0);
	}
	
	public void onBaiduPauseGame(){
		System.out.println("onBaiduPauseGame");
		Message msg = mHandler.obtainMessage(PAUSE_GAME);
		msg.obj = null;
		// Posted like the exit request. The handler calls PayManage.bdgamePause with the activity
		// singleton.
		mHandler.sendMessageDelayed(msg, 0);
	}
}
