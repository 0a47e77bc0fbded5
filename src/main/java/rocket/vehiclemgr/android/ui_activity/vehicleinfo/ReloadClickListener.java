package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

/**
 * Reloads the unit list on click.
 */
class ReloadClickListener implements View.OnClickListener {

	final VMActivityVIUnits units;

	ReloadClickListener(VMActivityVIUnits units) {
		this.units = units;
	}

	@Override
	public void onClick(View v) {
		units.reload();
	}
}
