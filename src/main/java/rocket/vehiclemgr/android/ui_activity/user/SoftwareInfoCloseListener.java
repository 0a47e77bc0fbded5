/*
 * Closes the software-info activity with a cancelled result and no data intent.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.Activity;
import android.view.View;

class SoftwareInfoCloseListener implements View.OnClickListener {
	final VMActivityVehicleDeviceSoftwareInfo infoActivity;
	
	SoftwareInfoCloseListener(VMActivityVehicleDeviceSoftwareInfo info) {
		infoActivity = info;
	}

	@Override
	public void onClick(View v) {
	    infoActivity.setResult(Activity.RESULT_CANCELED, null);
	    // The result is set first so the caller sees RESULT_CANCELED.
	    infoActivity.finish();
	}
}
