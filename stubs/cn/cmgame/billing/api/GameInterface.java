// Stand-in for the carrier billing SDK's exit (cn.cmgame.billing.api.GameInterface): a plain
// two-button confirmation dialog.
package cn.cmgame.billing.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface
{
	public interface GameExitCallback
	{
		void onConfirmExit();

		void onCancelExit();
	}

	public static void exit(Context context, final GameExitCallback callback)
	{
		new AlertDialog.Builder(context)
			.setMessage("Exit?")
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					callback.onConfirmExit();
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					callback.onCancelExit();
				}
			})
			.show();
	}
}
