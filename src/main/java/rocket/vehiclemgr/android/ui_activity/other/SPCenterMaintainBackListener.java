/*
 * Closes the maintenance-session list activity when its back view is clicked; nothing else is
 * done.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class SPCenterMaintainBackListener implements View.OnClickListener {

    final VMActivitySPCenterMaintain activity;

    SPCenterMaintainBackListener(
            VMActivitySPCenterMaintain activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
