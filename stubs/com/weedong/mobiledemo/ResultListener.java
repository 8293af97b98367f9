// Stand-in for the pay SDK's result callback (com.weedong.mobiledemo.ResultListener).
package com.weedong.mobiledemo;

public interface ResultListener
{
	void result(int flag);
}
