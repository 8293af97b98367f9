package com.GarreRen.IAP.MM;

import java.util.HashMap;

/**
 * Turns the results that CGamePurchase notifies into IPurchase calls. A paid order (20001) goes to
 * the IPurchase; any other code goes to MMPurchase.ProcessBillingError.
 */
public class IAPListener
{
	private IPurchase mPurchase;

	public IAPListener(IPurchase purchase)
	{
		mPurchase = purchase;
	}

	public void onBillingFinish(int code, HashMap<Integer, Object> args)
	{
		if (code == 20001)
		{
			mPurchase.onBillingFinish(code, (String) args.get(30001), (String) args.get(30002));
		}
		else
		{
			MMPurchase.Instance().ProcessBillingError(code, (String) args.get(30003));
		}
	}
}
