package com.GarreRen.IAP.MM;

/**
 * Receives the answer of the exit confirmation. mainActivity implements it.
 */
public interface ISDKExitCallBack
{
	public void onConfirmExit();

	public void onCancelExit();
}
