/*
 * Dialog button handler that only cancels the dialog, whatever button was pressed.
 */
package rocket.vehiclemgr.android;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener 
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
