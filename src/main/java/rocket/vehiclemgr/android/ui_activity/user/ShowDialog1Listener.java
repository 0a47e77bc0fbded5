package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

/**
 * Opens the activity's managed dialog with id 1 through showDialog.
 */
class ShowDialog1Listener implements View.OnClickListener {

    final VMActivityVehicleEdit activity;

    ShowDialog1Listener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDialog(1);
    }

}
