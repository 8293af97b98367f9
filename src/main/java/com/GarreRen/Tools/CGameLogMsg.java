/*
 * Writes each line to the Android log at info level under tag CGameLogMsg.
 */
package com.GarreRen.Tools;

import android.util.Log;

public class CGameLogMsg
{
	public static void println(String text)
	{
		Log.i("CGameLogMsg", text);
	}
}
