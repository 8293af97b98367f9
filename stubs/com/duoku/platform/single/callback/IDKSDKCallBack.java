// Stand-in for the platform SDK's callback (com.duoku.platform.single.callback.IDKSDKCallBack).
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack
{
	void onResponse(String response);
}
