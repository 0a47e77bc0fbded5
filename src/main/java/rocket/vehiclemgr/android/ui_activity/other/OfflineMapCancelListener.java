/*
 * Dialog button handler for the offline map manager that only cancels the dialog, leaving the
 * download list and its selections unchanged.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.DialogInterface;

class OfflineMapCancelListener implements DialogInterface.OnClickListener
{
	final VMActivityOtherOfflineMapMgr activity;
	
	OfflineMapCancelListener(VMActivityOtherOfflineMapMgr activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
