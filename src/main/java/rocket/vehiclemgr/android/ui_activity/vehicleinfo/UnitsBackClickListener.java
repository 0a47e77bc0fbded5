package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

/**
 * Title back button: closes the list the way the back key does, reporting any change to the
 * caller.
 */
class UnitsBackClickListener implements View.OnClickListener {

	final VMActivityVIUnits units;

	UnitsBackClickListener(VMActivityVIUnits units) {
		this.units = units;
	}

	@Override
	public void onClick(View v) {
		units.finishWithResult();
	}
}
