/*
 * Click handler that deletes the selected logs through the activity and redraws the list only when
 * the deletion reports success.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class LogDeleteClickListener implements View.OnClickListener {
    final VMActivityOtherLog activity;

    LogDeleteClickListener(VMActivityOtherLog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean delSucc = activity.deleteSelected();
        if (delSucc) {
            activity.logAdapter.notifyDataSetChanged();
        }
    }
}
