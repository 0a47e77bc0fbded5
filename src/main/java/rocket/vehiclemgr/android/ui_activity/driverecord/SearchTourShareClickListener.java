/*
 * Click handler that passes the tour activity's sharedView to CommonUtil.shareView, with an empty
 * string as the third argument.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

class SearchTourShareClickListener implements View.OnClickListener {
	final VMActivityDRSearchTour tourActivity;
	
	SearchTourShareClickListener(VMActivityDRSearchTour a) { tourActivity = a; }
	
	@Override
	public void onClick(View v) {
		// 分享
		CommonUtil.shareView(tourActivity, tourActivity.sharedView, "");
	}
}
