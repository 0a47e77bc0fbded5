/*
 * Closes the tilt menu activity when its cancel button is clicked.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class TiltMenuCancelListener implements View.OnClickListener {
    final VMActivityMgrTiltMenu tiltMenu;

    TiltMenuCancelListener(VMActivityMgrTiltMenu menu) {
        tiltMenu = menu;
    }

    @Override
    public void onClick(View view) {
        tiltMenu.finish();
    }
}
