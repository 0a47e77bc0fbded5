/*
 * Click listener that simply finishes VMActivityVehicleDeviceSync with no result set.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final VMActivityVehicleDeviceSync activity;

    FinishClickListener(VMActivityVehicleDeviceSync activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
