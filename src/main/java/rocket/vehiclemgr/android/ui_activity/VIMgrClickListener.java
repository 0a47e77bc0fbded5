/*
 * Asks the shared VMActivityMgr to open its menu when the view is clicked.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class VIMgrClickListener implements View.OnClickListener {
    final VMActivityMgrVI vi;

    VIMgrClickListener(VMActivityMgrVI vmActivityMgrVI) {
        vi = vmActivityMgrVI;
    }

    @Override
    public void onClick(View view) {
        // The static instance may be null; the click is then ignored.
        if (VMActivityMgr.instance != null) {
            VMActivityMgr.instance.openMenu();
        }
    }
}
