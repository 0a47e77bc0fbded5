/*
 * Click handler that closes the help request screen by finishing the activity passed to it.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class HelpInsertCloseListener implements View.OnClickListener {

    final VMActivitySPCenterhelpInsert activity;

    HelpInsertCloseListener(VMActivitySPCenterhelpInsert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
