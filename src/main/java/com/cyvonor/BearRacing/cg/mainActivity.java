/*
 * Hosts the game's UnityPlayer view in a full-screen Activity and forwards lifecycle,
 * configuration, focus, key and touch events to it. Its public methods take plain strings and
 * numbers and route to MMPurchase, CGameAlertDialog, SysCaller and SimCardInfo. Replies go back to
 * the "UiCommunicator" object through UnitySendMessage. The static mInstance is set in onCreate
 * and is how MMPurchase's exit callbacks reach the activity, so getInstance() returns null until
 * onCreate runs. Billing is registered and initialised in onCreate, before Order or
 * SetCallbackInfo can work.
 */
package com.cyvonor.BearRacing.cg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.GarreRen.IAP.MM.IPurchase;
import com.GarreRen.IAP.MM.ISDKExitCallBack;
import com.GarreRen.IAP.MM.MMPurchase;
import com.GarreRen.Purchase.SimCardInfo;
import com.GarreRen.Tools.CGameLogMsg;
import com.CGameDialog.CGameAlertDialog;
import com.CGameDialog.EditDialogParam;
import com.CGameDialog.ICGameAlertDialogCallBack;
import com.CGameDialog.SysCaller;
import com.CGameDialog.ToastParam;
import com.LogSystem.LogSystem;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.unity3d.player.UnityPlayer;
import com.weedong.mobiledemo.PayManage;

import java.io.InputStream;

public class mainActivity extends Activity implements IPurchase,ISDKExitCallBack,ICGameAlertDialogCallBack
{    
	protected UnityPlayer mUnityPlayer;
	/**
	 * Static, so it outlives any one activity instance. It is set to true by EnableKeyPad and
	 * never reset in this class.
	 */
	public static boolean mKeyPadEnable = false;
	private final String COMMUNICATE = "UiCommunicator";
	public static mainActivity mInstance = null;
	 
	public static mainActivity getInstance()
	{
		return mInstance;
	}
	
	@SuppressLint("NewApi")
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// requestWindowFeature has to run before any content is added, so it comes ahead of
		// setContentView and the rest of setup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mInstance = this;
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		mUnityPlayer = new UnityPlayer(this);
		// The "hide_status_bar" setting defaults to true when absent, so the window goes full
		// screen unless the setting is false.
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
			 getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
									WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		CGameAlertDialog.Instance().RegisterContext(this);
		CGameAlertDialog.Instance().RegisterCallBack(this);
		// RegisterContext must come before Init, since Init skips billing setup while no context
		// is registered. The activity itself is passed as the purchase listener.
		MMPurchase.Instance().RegisterContext(this);
		MMPurchase.Instance().Init(this);
		SysCaller.Init(this);
		CGameLogMsg.println("mainActivity onCreate");
	}
	
	@Override  
	protected void onDestroy ()
	{
		// DKPlatform's service is stopped before the Unity player quits and before the base class
		// tears the activity down.
		DKPlatform.getInstance().stopSuspenstionService(mainActivity.this);
		mUnityPlayer.quit();
		super.onDestroy();
	}
	
	@Override protected void onPause()
	{
		super.onPause();
		// Pauses the Unity player first, then the billing bridge and PayManage, and finally tells
		// the game through OnProcessPause.
		mUnityPlayer.pause();
		MMPurchase.Instance().onPause();
		PayManage.getInstance().onPause(this);
		UnityPlayer.UnitySendMessage(COMMUNICATE, "OnProcessPause","");
	}
	@Override protected void onResume()
	{
		super.onResume();
		
		// On resume the billing bridge comes back before the Unity player, and the game hears
		// OnProcessResume last.
		MMPurchase.Instance().onResume();
		mUnityPlayer.resume();
		PayManage.getInstance().onResume(this);
		UnityPlayer.UnitySendMessage(COMMUNICATE, "OnProcessResume", "");
		CGameLogMsg.println("Share-resume");
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
        MMPurchase.Instance().onNewIntent(intent);
	}
	
	@Override
	protected void onStop()
	{
		MMPurchase.Instance().onStop();
		super.onStop();
	}

	@Override
	protected void onRestart()
	{
		MMPurchase.Instance().onRestart();
		super.onRestart();
	}
	
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events go straight to the player. The rest take the normal path,
		// which reaches onKeyDown and onKeyUp below, where they are injected as well.
		return (event.getAction() == KeyEvent.ACTION_MULTIPLE) ? mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event);
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event) { 
		return mUnityPlayer.injectEvent(event); 
	}
	
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	
	@Override
	public void OnCancelClick(int which)
	{
		// The which argument is ignored, so every dialog's cancel and OK buttons send the same
		// message with an empty payload.
		UnityPlayer.UnitySendMessage(COMMUNICATE, "AndroidCancelBack", "");
	}

	@Override
	public void OnOKClick(int which)
	{
		UnityPlayer.UnitySendMessage(COMMUNICATE, "AndroidOKBack", "");
	}

	@Override
	public void OnEditChange(String text)
	{
		UnityPlayer.UnitySendMessage(COMMUNICATE, "AndroidEditBack", text);
	}

	@Override
	public void OnInitFinish(int code)
	{
	}

	@Override
	public void onBillingFinish(int code, String payCode, String tradeId)
	{
		// Result format is payCode@tradeId. For example, "12" and "abc" give "12@abc". A null
		// payCode or tradeId is appended as "null".
		UnityPlayer.UnitySendMessage(COMMUNICATE, "OnBillingFinish", payCode + "@" + tradeId);
	}

	public void ShowToast(String message,int duration,int showPos)
	{
		ToastParam tp = new ToastParam();
		tp.mMessage = message;
		tp.mDuration = duration;
		tp.mShowPos = showPos;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.TOAST, tp);
	}
	
	public void OpenWebSite(String url)
	{
		SysCaller.OpenWebSite(url);
	}

	public void RemindSMS(boolean remind){}
	
	public void InitSDK()
	{
	}

	
	public void CallExitApplication()
	{
		// Only posts the exit request. The game learns the outcome later through RealFinish, "1"
		// for confirm and "0" for cancel.
		MMPurchase.Instance().onShowExitGame();
	}
	
	public void CallGamePause(){
		// Calls PayManage directly with a callback that ignores the response, unlike bdGamePause,
		// which goes through the MMPurchase handler.
		PayManage.getInstance().bdgamePause(this, new IDKSDKCallBack(){
			@Override
			public void onResponse(String response) {
			}
		});
	}
	
	public void SetAppInfo(String appKey,String secretKey,String appMarket)
	{
		MMPurchase.Instance().SetAppInfo(appKey, secretKey, appMarket);
	}
	
	public void SetCallbackInfo(String imei,String spid,String version)
	{
		// MMPurchase uses its bridge here, so Init must have assigned it first.
		MMPurchase.Instance().SetCallBackInfo(imei, spid, version);
	}
	
	public void GetAppPackageName()
	{
		UnityPlayer.UnitySendMessage(COMMUNICATE, "SetPackageName", getPackageName());
	}
	
	public void ShowNumEditDialog(String title,String defaultText)
	{
		EditDialogParam edp = new EditDialogParam();
		edp.mTitle = title;
		edp.mDefaultText = defaultText;
		// Using EDIT_NUMBER here rather than EDIT_TEXT is the only difference from ShowEditDialog.
		// The three-argument ShowEditDialog also sets mTextLength.
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.EDIT_NUMBER, edp);
	}
	
	public void ShowEditDialog(String title,String defaultText)
	{
		EditDialogParam edp = new EditDialogParam();
		edp.mTitle = title;
		edp.mDefaultText = defaultText;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.EDIT_TEXT, edp);
	}
	
	public void ShowEditDialog(String title,String defaultText,int textLength)
	{
		EditDialogParam edp = new EditDialogParam();
		edp.mTitle = title;
		edp.mDefaultText = defaultText;
		edp.mTextLength = textLength;
		CGameAlertDialog.Instance().CallDialog(CGameAlertDialog.EDIT_TEXT, edp);
	}

	public void Log(String logText)
	{
		LogSystem.Instance().Log( logText);
	}
	
	public void Order(int goodType)
	{
		LogSystem.Instance().Log( "Order "+goodType);
		// The request is queued and reaches the billing bridge about 200 milliseconds later.
		MMPurchase.Instance().order(goodType);
	}
	
	public void GetSimCardSubscriberId()
	{
		
		// Without a SIM the game gets an empty string rather than a subscriber id.
		if (!SimCardInfo.Instance().IsSIM())
		{
			UnityPlayer.UnitySendMessage(COMMUNICATE, "SetIMSICode", "");
		}
		else
		{
			UnityPlayer.UnitySendMessage(COMMUNICATE, "SetIMSICode", SimCardInfo.Instance().GetSubscriberId());
		}
	}

	public void GetDeviceId()
	{
		UnityPlayer.UnitySendMessage(COMMUNICATE, "SetDeviceId", SimCardInfo.Instance().GetDeviceId());
	}
	
	public void EnableKeyPad()
	{
		mKeyPadEnable = true;
	}

	public void WarningInitException()
	{
		MMPurchase.Instance().WarningInitException();
	}
	
	@SuppressLint("NewApi")
	public String GetShowMMLogo()
	{
		String str="";
		try
		{
			// Reads the whole asset as UTF-8 text, sizing the buffer with available() and filling
			// it with a single read. Any exception, such as a missing file, yields "".
			InputStream inputStream = getAssets().open("ShowLogo.txt");
			int iLen = inputStream.available();
			byte[] buffer = new byte[iLen];
			inputStream.read(buffer);
			inputStream.close();
			str = new String(buffer,"UTF-8");
		}
		catch(Exception e){}
		return  str;
	}
	
	
	@Override
	public void onConfirmExit() {
		UnityPlayer.UnitySendMessage(COMMUNICATE, "RealFinish", "1");
	}

	@Override
	public void onCancelExit() {
		UnityPlayer.UnitySendMessage(COMMUNICATE, "RealFinish", "0");
	}
	
	public void bdGamePause() {
		Log.i("cgame", "bdGamePause");
		// Posts PAUSE_GAME to MMPurchase's handler with no delay.
		MMPurchase.Instance().onBaiduPauseGame();
	}

}
