/*
 * Closes the help-session list activity when its back view is clicked; nothing else is done.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class SPCenterHelpBackListener implements View.OnClickListener {

    final VMActivitySPCenterHelp activity;

    SPCenterHelpBackListener(
            VMActivitySPCenterHelp activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
