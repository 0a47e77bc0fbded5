/*
 * Back-button handler that delegates to the stats activity's finishPage rather than calling finish
 * itself.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class SearchStatBackClickListener implements View.OnClickListener {
	final VMActivityDRSearchStat statActivity;
	
	SearchStatBackClickListener(VMActivityDRSearchStat a) { statActivity = a; }
	
	public void onClick(View v) { statActivity.finishPage(); }
}
