/*
 * Closes the vehicle-info menu activity when its cancel button is clicked.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class VIMenuCancelListener implements View.OnClickListener {
    final VMActivityMgrVIMenu menu;

    VIMenuCancelListener(VMActivityMgrVIMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.finish();
    }
}
