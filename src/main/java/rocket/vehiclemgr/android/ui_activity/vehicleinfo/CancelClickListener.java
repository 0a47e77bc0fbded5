/*
 * Click handler that only finishes the meter detail activity, building no result Intent the way
 * the confirm path does.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final VMActivityVIMeterDetail activity;

    CancelClickListener(VMActivityVIMeterDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
