/*
 * Click handler that asks the log screen to delete every log and refreshes the list adapter only
 * when that reports success, so removed rows disappear.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class LogDeleteAllClickListener implements View.OnClickListener {
    final VMActivityOtherLog activity;

    LogDeleteAllClickListener(VMActivityOtherLog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean delAll = activity.deleteAll();
        if (delAll) {
            activity.logAdapter.notifyDataSetChanged();
        }
    }
}
