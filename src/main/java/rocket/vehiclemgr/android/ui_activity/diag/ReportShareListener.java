/*
 * On tap, shares the report screen's list view via CommonUtil.shareListView, passing an empty
 * string.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

class ReportShareListener implements View.OnClickListener {
	final VMActivityDiagReportMode activity;

	ReportShareListener(VMActivityDiagReportMode activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtil.shareListView(activity, activity.listView, "");
	}
}
