/*
 * Opens a link in whatever app handles ACTION_VIEW; Init must supply the activity first.
 */
package com.CGameDialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SysCaller
{
	private static Activity mActivity = null;

	public static void Init(Activity activity)
	{
		mActivity = activity;
	}

	public static void OpenWebSite(String url)
	{
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
