/*
 * Stores the boolean passed to onResult into the edited vehicle's maintainInfo.isAwoked flag on
 * VMActivityVehicleEdit, and does nothing else.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class AwokedCallback implements ResultCallback {

    final VMActivityVehicleEdit activity;

    AwokedCallback(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        this.activity.vehicleInfo.maintainInfo.isAwoked = result;
    }

}
