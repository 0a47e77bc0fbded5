/*
 * Close button of the unit-selection screen; it finishes without setting a result, so the caller
 * gets the default cancelled result.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

class UnitSelCloseListener implements android.view.View.OnClickListener {

	final VMActivityVIUnitSel activity;

	UnitSelCloseListener(VMActivityVIUnitSel activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
