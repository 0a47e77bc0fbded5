/*
 * Click handler that passes the unit activity and its list view to CommonUtil.shareListView, with
 * an empty string as the third argument.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

class ExportClickListener implements View.OnClickListener {

	final VMActivityVIUnits units;

	ExportClickListener(VMActivityVIUnits units) {
		this.units = units;
	}

	@Override
	public void onClick(View v) {

		CommonUtil.shareListView(units, units.listView, "");
	}
}
