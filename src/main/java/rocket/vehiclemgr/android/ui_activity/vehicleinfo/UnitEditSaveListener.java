/*
 * Passes a click on the unit edit screen's save control to saveAndFinish on that screen.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

class UnitEditSaveListener implements android.view.View.OnClickListener {
	final VMActivityVIUnitEdit editActivity;
	UnitEditSaveListener(VMActivityVIUnitEdit editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public void onClick(View v) {
		editActivity.saveAndFinish();
	}

}
