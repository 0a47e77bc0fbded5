package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

/**
 * Opens the activity's managed dialog with id 2 through showDialog.
 */
class ShowDialog2Listener implements View.OnClickListener {

    final VMActivityVehicleEdit activity;

    ShowDialog2Listener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDialog(2);
    }

}
