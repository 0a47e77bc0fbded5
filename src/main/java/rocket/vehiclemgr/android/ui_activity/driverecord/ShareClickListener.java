/*
 * Shares the activity's content view through CommonUtil.shareView when clicked, passing an empty
 * string as the third argument.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final VMActivityDRSearchTourGoogle activity;

	ShareClickListener(VMActivityDRSearchTourGoogle act) {
		this.activity = act;
	}

	@Override
	public void onClick(View view) {
		rocket.vehiclemgr.android.CommonUtil.shareView(activity, activity.contentView, "");
	}
}
