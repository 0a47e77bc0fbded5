/*
 * Closes VMActivityOtherSPCenter: any click on the view this listener is attached to finishes the
 * held activity.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VMActivityOtherSPCenter activity;

    CloseClickListener(VMActivityOtherSPCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
