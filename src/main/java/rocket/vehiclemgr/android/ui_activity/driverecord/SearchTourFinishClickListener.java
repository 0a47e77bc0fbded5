/*
 * Click handler that closes the tour search activity by calling finish on it.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class SearchTourFinishClickListener implements View.OnClickListener {
	final VMActivityDRSearchTour tourActivity;
	
	SearchTourFinishClickListener(VMActivityDRSearchTour a) { tourActivity = a; }
	
	public void onClick(View v) {
		tourActivity.finish();
	}
}
