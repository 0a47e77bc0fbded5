/*
 * Close handler for the units search screen. It sets result -1, which is Activity.RESULT_OK, when
 * units were updated or changed, and finishes in either case.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class SearchUnitsCloseListener implements View.OnClickListener {

    final VMActivitySearchUnits activity;

    SearchUnitsCloseListener(VMActivitySearchUnits activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isUnitsChanged is called only when unitsUpdated is false.
        if (activity.unitsUpdated ||
                activity.isUnitsChanged()) {
            activity.setResult(-1, null);
        }
        activity.finish();
    }

}
