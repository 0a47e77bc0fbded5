/*
 * Closes the unit detail screen when its cancel control is clicked, without saving and without
 * setting a result.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

class UnitDetailCancelListener implements View.OnClickListener {
	final VMActivityVIUnitDetail unitDetail;
	UnitDetailCancelListener(VMActivityVIUnitDetail unitDetail) {
		this.unitDetail = unitDetail;
	}

	@Override
	public void onClick(View v) {
		unitDetail.finish();
	}
}
