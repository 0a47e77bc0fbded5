/*
 * Finishes the owning VMActivityDRStatFuelBase whenever the view this listener is attached to is
 * clicked.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class StatFuelBackClickListener implements View.OnClickListener {
    final VMActivityDRStatFuelBase activity;

    StatFuelBackClickListener(VMActivityDRStatFuelBase owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
