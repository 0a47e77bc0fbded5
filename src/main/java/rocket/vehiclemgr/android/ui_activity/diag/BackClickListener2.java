/*
 * Closes the report search activity passed to the constructor when the bound view is clicked.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final VMActivityDiagReportsSearch search;

    BackClickListener2(VMActivityDiagReportsSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        search.finish();
    }
}
