/*
 * Click handler that switches the map screen's follow mode; each click flips it through the
 * activity's own toggle method.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class FollowModeClickListener implements View.OnClickListener {
    final VMActivityOtherMap activity;

    FollowModeClickListener(VMActivityOtherMap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFollowMode();
    }
}
