/*
 * Close handler for the unit detail screen. It sets result -1, which is Activity.RESULT_OK, when
 * fromSavedState is true. When openType is 1 it also starts the manager activity, then finishes.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;

class SearchUnitDetailCloseListener implements View.OnClickListener {

    final VMActivitySearchUnitDetail activity;

    SearchUnitDetailCloseListener(VMActivitySearchUnitDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fromSavedState) {
            // Sets no data intent.
            activity.setResult(-1, null);
        }
        if (activity.openType == 1) {
            Intent intent = new Intent();
            intent.setClass(activity, VMActivityMgr.class);
            activity.startActivity(intent);
            activity.finish();
        }
        activity.finish();
    }

}
