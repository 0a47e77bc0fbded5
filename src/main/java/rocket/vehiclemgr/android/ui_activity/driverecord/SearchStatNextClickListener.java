package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

/**
 * Passes the next click to the stats activity.
 */
class SearchStatNextClickListener implements View.OnClickListener {
	final VMActivityDRSearchStat statActivity;
	
	SearchStatNextClickListener(VMActivityDRSearchStat a) { statActivity = a; }
	
	public void onClick(View v) { statActivity.shareTour(); }
}
