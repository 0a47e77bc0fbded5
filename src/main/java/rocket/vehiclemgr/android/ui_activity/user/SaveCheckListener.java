/*
 * Save button of VMActivityVehicleEdit: it saves the vehicle only when validateInputs finds no
 * problem.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class SaveCheckListener implements View.OnClickListener {

    final VMActivityVehicleEdit activity;

    SaveCheckListener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A non-null return is the message to show; the save is skipped, and the user stays on the
        // screen to correct the input.
        String errorHint = this.activity.validateInputs();
        if (errorHint != null) {
            CommonUtil.showToast(errorHint, Toast.LENGTH_LONG);
        } else {
            this.activity.saveVehicle();
        }
    }

}
