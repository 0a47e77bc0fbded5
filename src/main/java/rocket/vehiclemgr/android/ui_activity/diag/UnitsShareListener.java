/*
 * On tap, shares the units screen's list view via CommonUtil.shareListView, passing an empty
 * string.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

class UnitsShareListener implements View.OnClickListener {
	final VMActivityDiagUnits activity;

	UnitsShareListener(VMActivityDiagUnits activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtil.shareListView(activity, activity.unitList, "");
	}
}
