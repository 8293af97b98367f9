package com.CGameDialog;

/**
 * A toast: mDuration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG; mShowPos 1 is top, 2 centre and
 * 3 bottom.
 */
public class ToastParam
{
	public String mMessage = "";
	public int mDuration = 0;
	public int mShowPos = 0;
}
