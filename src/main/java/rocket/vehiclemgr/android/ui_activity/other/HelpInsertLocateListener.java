/*
 * Click handler that starts the activity's location client only when it is not already started, so
 * repeated taps do not start it again.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class HelpInsertLocateListener implements View.OnClickListener {

    final VMActivitySPCenterhelpInsert activity;

    HelpInsertLocateListener(VMActivitySPCenterhelpInsert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.locationClient.isStarted()) {
            activity.locationClient.start();
        }
    }

}
