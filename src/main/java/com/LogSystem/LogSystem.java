/*
 * A lazily made singleton that writes each line at info level to the Android log under tag
 * LogSystem.
 */
package com.LogSystem;

import android.util.Log;

public class LogSystem
{
	private static LogSystem mInstance = null;

	public static LogSystem Instance()
	{
		if (mInstance == null)
		{
			mInstance = new LogSystem();
		}
		return mInstance;
	}

	public void Log(String text)
	{
		Log.i("LogSystem", text);
	}
}
