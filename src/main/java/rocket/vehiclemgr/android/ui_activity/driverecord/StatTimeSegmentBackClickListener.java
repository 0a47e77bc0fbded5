/*
 * Finishes the owning VMActivityDRStatTimeSegment whenever the view this listener is attached to
 * is clicked.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class StatTimeSegmentBackClickListener implements View.OnClickListener {
    final VMActivityDRStatTimeSegment activity;

    StatTimeSegmentBackClickListener(VMActivityDRStatTimeSegment owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
