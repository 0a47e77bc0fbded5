/*
 * Closes the help-session record activity when its back view is clicked.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class SPCenterHelpRecordBackListener implements View.OnClickListener {

    final VMActivitySPCenterHelpRecord activity;

    SPCenterHelpRecordBackListener(
            VMActivitySPCenterHelpRecord activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
