/*
 * Shows toasts and one-line edit dialogs for the engine through a lazily made singleton.
 * RegisterContext must supply the activity before CallDialog is used. CallDialog posts the work to
 * that activity's UI thread and picks the handler by type. The edit dialog then reports each text
 * change and the pressed button to the callback given to RegisterCallBack.
 */
package com.CGameDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Shows toasts and edit dialogs for the engine. CallDialog may be called from any thread; the work
 * runs on the UI thread of the registered activity.
 */
public class CGameAlertDialog
{
	/**
	 * These are the type codes CallDialog accepts; it ignores any other type.
	 */
	public static final int TOAST = 1;
	public static final int EDIT_TEXT = 6;
	public static final int EDIT_NUMBER = 7;
	private static CGameAlertDialog mInstance = null;
	private Activity mActivity = null;
	private ICGameAlertDialogCallBack mCallBack = null;

	public static CGameAlertDialog Instance()
	{
		if (mInstance == null)
		{
			mInstance = new CGameAlertDialog();
		}
		return mInstance;
	}

	public void RegisterContext(Activity activity)
	{
		mActivity = activity;
	}

	public void RegisterCallBack(ICGameAlertDialogCallBack callBack)
	{
		mCallBack = callBack;
	}

	/**
	 * The param must match the type: a ToastParam for TOAST and an EditDialogParam for the edit
	 * types, or the cast fails inside the posted runnable. When this is called on the UI thread,
	 * runOnUiThread runs the runnable at once instead of queuing it.
	 */
	public void CallDialog(final int type, final Object param)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				switch (type)
				{
				case TOAST:
					ShowToast((ToastParam) param);
					break;
				case EDIT_TEXT:
				case EDIT_NUMBER:
					ShowEditDialog((EditDialogParam) param, type == EDIT_NUMBER);
					break;
				default:
					break;
				}
			}
		});
	}

	private void ShowToast(ToastParam param)
	{
		Toast toast = Toast.makeText(mActivity, param.mMessage, param.mDuration);
		// Positions outside 1 to 3 keep the toast's default placement.
		switch (param.mShowPos)
		{
		case 1:
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case 2:
			toast.setGravity(Gravity.CENTER, 0, 0);
			break;
		case 3:
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
		toast.show();
	}

	private void ShowEditDialog(EditDialogParam param, boolean digitsOnly)
	{
		EditText edit = new EditText(mActivity);
		if (digitsOnly)
		{
			edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		// A length of 0 or less leaves the text uncapped. The filter is set before setText, so an
		// over-long default is cut too; for example, a cap of 4 turns "Bearx" into "Bear".
		if (param.mTextLength > 0)
		{
			edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(param.mTextLength) });
		}
		edit.setText(param.mDefaultText);
		// The watcher is added after setText, so the default text is not reported; each later edit
		// sends the whole current text.
		edit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				mCallBack.OnEditChange(s.toString());
			}
		});
		new AlertDialog.Builder(mActivity)
			.setTitle(param.mTitle)
			.setView(edit)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Here which is DialogInterface.BUTTON_POSITIVE; the cancel handler below
					// receives BUTTON_NEGATIVE.
					mCallBack.OnOKClick(which);
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					mCallBack.OnCancelClick(which);
				}
			})
			.show();
	}
}
