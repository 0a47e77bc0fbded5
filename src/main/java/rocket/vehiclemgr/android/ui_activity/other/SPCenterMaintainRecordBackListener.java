/*
 * Closes the maintenance-session record activity when its back view is clicked.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class SPCenterMaintainRecordBackListener implements View.OnClickListener {

    final VMActivitySPCenterMaintainRecord activity;

    SPCenterMaintainRecordBackListener(
            VMActivitySPCenterMaintainRecord activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
