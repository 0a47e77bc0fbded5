/*
 * Click handler that ignores every click; the units activity it holds is never read.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class SearchUnitsNoOpListener implements View.OnClickListener {

    final VMActivitySearchUnits activity;

    SearchUnitsNoOpListener(VMActivitySearchUnits activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
