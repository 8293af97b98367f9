// Stand-in for the Unity engine's view (com.unity3d.player.UnityPlayer): the engine is not rebuilt
// here. It is a plain FrameLayout, and UnitySendMessage writes what the engine was told to the log.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public UnityPlayer(Context context)
	{
		super(context);
	}

	public Bundle getSettings()
	{
		return new Bundle();
	}

	public void quit()
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void configurationChanged(Configuration newConfig)
	{
	}

	public void windowFocusChanged(boolean hasFocus)
	{
	}

	public boolean injectEvent(KeyEvent event)
	{
		return true;
	}

	public boolean injectEvent(MotionEvent event)
	{
		return true;
	}

	public static void UnitySendMessage(String object, String method, String text)
	{
		Log.i("Unity", object + " " + method + " " + text);
	}
}
