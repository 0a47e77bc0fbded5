package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

/**
 * Submit only toggles the toolbar; it saves nothing.
 */
class UnitEditSubmitListener implements android.view.View.OnClickListener {
	final VMActivityVIUnitEdit editActivity;
	UnitEditSubmitListener(VMActivityVIUnitEdit editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public void onClick(View v) {
		editActivity.toggleToolBar();
	}
}
