package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

/**
 * Title bar right button: shows or hides the toolbar; it saves nothing.
 */
class UnitEditToolBarToggleListener implements android.view.View.OnClickListener {
	final VMActivityVIUnitEdit editActivity;
	UnitEditToolBarToggleListener(VMActivityVIUnitEdit editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public void onClick(View v) {
		// Each tap flips the toolbar, so two taps leave it as it was.
		editActivity.toggleToolBar();
	}
}
