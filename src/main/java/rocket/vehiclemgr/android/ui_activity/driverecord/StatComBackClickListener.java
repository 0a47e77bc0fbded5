/*
 * Finishes the owning VMActivityDRStatComBase whenever the view this listener is attached to is
 * clicked.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class StatComBackClickListener implements View.OnClickListener {
    final VMActivityDRStatComBase activity;

    StatComBackClickListener(VMActivityDRStatComBase owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
