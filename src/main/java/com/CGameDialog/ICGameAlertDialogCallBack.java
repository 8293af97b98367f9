/*
 * Receives the edit dialog's results: each text change and the pressed button.
 */
package com.CGameDialog;

public interface ICGameAlertDialogCallBack
{
	public void OnCancelClick(int which);

	public void OnOKClick(int which);

	public void OnEditChange(String text);
}
