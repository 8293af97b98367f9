/*
 * Adapts the CGamePurchase billing flow to PayManage. Process_Order turns the current order into a
 * PayManage.order call. OnInit registers the listener that turns PayManage's result flag into a
 * finish, failure or cancel notification. Both sides read the inherited mLastOrderUnit, which a
 * success result clears.
 */
package com.cyvonor.BearRacing.cg;

import android.content.Intent;

import com.GarreRen.Purchase.CGameOrderUnit;
import com.GarreRen.Purchase.CGamePurchase;
import com.GarreRen.Tools.CGameLogMsg;
import com.LogSystem.LogSystem;
import com.weedong.mobiledemo.PayManage;
import com.weedong.mobiledemo.ResultListener;

import java.util.HashMap;

public class WeidongPayBridge extends CGamePurchase
{
	private PayManage mPurchase = null;
	private static WeidongPayBridge mInstance = null;
	
	
	public static WeidongPayBridge getInstance()
	{
		if (mInstance == null){
			mInstance = new WeidongPayBridge();
		}		
		return mInstance;
	}
	
	@Override
	public void Process_Order(CGameOrderUnit order){
		CGameLogMsg.println("Process_Order BEGIN");
		if (order == null)
		{
			CGameLogMsg.println("unit NULL");
			// A null order is reported with code 20004 and an empty map, and nothing is sent to
			// PayManage.
			NotifyBillFinish(20004,new HashMap<Integer, Object>());
			LogSystem.Instance().Log( "mPurchase Error unit NULL");
		}
		else
		{
			mPurchase = PayManage.getInstance();
			HashMap<Integer, Object> argTmp = new HashMap<Integer, Object>();
			// Keys 30001 to 30004 carry the order number, a fixed string, the order unit and a
			// failure message. The same map goes out with each 20004 below.
			argTmp.put(30001, order.GetOrderNum());
			argTmp.put(30002, "00000000000000000000");
			argTmp.put(30004, order);	
			argTmp.put(30003, "支付失败，请稍后重试");
			LogSystem.Instance().Log( "Process_Order BEGIN");
			if (mPurchase == null)
			{
				NotifyBillFinish(20004,argTmp);
				CGameLogMsg.println("mPurchase NULL");
				LogSystem.Instance().Log( "mPurchase Error mPurchase NULL");
			}
			else
			{
				try
				{
					// order number is "|"-separated; the first field is the pay index
					String[] strArray = mLastOrderUnit.GetOrderNum().split("\\|");
					String str0 = strArray[0], str1 = strArray[1], str2 = strArray[2];
					CGameLogMsg.println("str0:"+str0+",str1:"+str1+",str2:"+str2);
					LogSystem.Instance().Log( "PayManager order Begin");
					PayManage.getInstance().order(Integer.parseInt(str0));
					LogSystem.Instance().Log( "PayManager order End");
				}
				catch(Exception e)
				{
					e.printStackTrace();
					NotifyBillFinish(20004,argTmp);
					LogSystem.Instance().Log( "mPurchase Error BILL_ERROR");
				}
				LogSystem.Instance().Log( "Process_Order END");
			}
		}	
	}

	@Override
	public void OnInit()
	{
		super.OnInit();
		CGameLogMsg.println("OnGameInit()");
		PayManage.getInstance().init(mContext,new ResultListener(){
			
			@Override
			public void result(int flag) {
				CGameLogMsg.println("Pay Result Flag = "+flag);
				//支付结果：1、支付失败 7、支付异常  0、支付成功
				if(flag == 0){
					// A success with no stored order is only logged, and no finish notification is
					// sent. Clearing mLastOrderUnit after 20001 means a repeated success callback
					// lands in this branch instead of reporting the same order twice.
					if(mLastOrderUnit == null)
					{
						CGameLogMsg.println("Error Bill Missing OrderUnit");
					}
					else{
						HashMap<Integer, Object> argTmp = new HashMap<Integer, Object>();
						argTmp.put(30001, mLastOrderUnit.GetOrderNum());
						argTmp.put(30002, "12312");
						argTmp.put(30004,mLastOrderUnit);
						NotifyBillFinish(20001, argTmp);
						mLastOrderUnit = null;
					}
				}else if(flag == 1 || flag == 7){  // 支付失败 或者支付异常
					BillFailedMsg("支付失败，请稍后重试");
				}else {    //支付取消
					// Any other flag, for example 3, counts as cancelled.
					BillCancelMsg();
				}
			} 
		});
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * Empty, so the stop, restart and new-intent calls that MMPurchase forwards have no effect
	 * here.
	 */
	public void onStop()
	{
		
	}
	
	public void onRestart()
	{
		
	}
	
	public void onNewIntent(Intent intent)
	{
		
	}
	
}
