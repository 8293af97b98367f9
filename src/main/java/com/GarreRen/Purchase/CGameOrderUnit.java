package com.GarreRen.Purchase;

/**
 * One order: its "|"-separated order number.
 */
public class CGameOrderUnit
{
	private String mOrderNum;

	public CGameOrderUnit(String orderNum)
	{
		mOrderNum = orderNum;
	}

	public String GetOrderNum()
	{
		return mOrderNum;
	}
}
