package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

/**
 * Closes the offline map manager when clicked.
 */
class OfflineMapCloseListener implements View.OnClickListener 
{
	final VMActivityOtherOfflineMapMgr activity;
	
	OfflineMapCloseListener(
			VMActivityOtherOfflineMapMgr vmActivityOtherOfflineMapMgr)
	{
		super();
		this.activity = vmActivityOtherOfflineMapMgr;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();		
	}
}
