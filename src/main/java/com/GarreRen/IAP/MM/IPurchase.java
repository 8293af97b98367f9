package com.GarreRen.IAP.MM;

/**
 * Receives the results of billing. mainActivity implements it.
 */
public interface IPurchase
{
	public void OnInitFinish(int code);

	public void onBillingFinish(int code, String payCode, String tradeId);
}
