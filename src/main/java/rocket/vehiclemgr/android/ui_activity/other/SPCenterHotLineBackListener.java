/*
 * Closes the hotline list activity when its back view is clicked; nothing else is done.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class SPCenterHotLineBackListener implements
        View.OnClickListener {

    final VMActivitySPCenterHotLine activity;

    SPCenterHotLineBackListener(
            VMActivitySPCenterHotLine activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
