/*
 * Click handler that ignores every click; it keeps the detail activity but never reads it.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class SearchUnitDetailNoOpListener implements View.OnClickListener {

    final VMActivitySearchUnitDetail activity;

    SearchUnitDetailNoOpListener(VMActivitySearchUnitDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
