/*
 * Click listener that simply finishes VMActivityVehicleMgr with no result set.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class FinishMgrListener implements View.OnClickListener {

    final VMActivityVehicleMgr activity;

    FinishMgrListener(VMActivityVehicleMgr activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
