/*
 * Back or finish button of VMActivityVehicleEdit: it reports RESULT_OK if hasChanged was set and
 * RESULT_CANCELED otherwise, then closes.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.Activity;
import android.view.View;

class FinishWithResultListener implements View.OnClickListener {

    final VMActivityVehicleEdit activity;

    FinishWithResultListener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // hasChanged is set by ConnectDialogCallback on any switch toggle.
        if (this.activity.hasChanged) {
            this.activity.setResult(Activity.RESULT_OK, null);
        } else {
            this.activity.setResult(Activity.RESULT_CANCELED, null);
        }
        this.activity.finish();
    }

}
