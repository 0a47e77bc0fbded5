/*
 * Asks the shared VMActivityMgr to open its menu when the warning screen's button is clicked.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class WarnMgrClickListener implements View.OnClickListener {
    final VMActivityMgrWarn warn;

    WarnMgrClickListener(VMActivityMgrWarn vmActivityMgrWarn) {
        warn = vmActivityMgrWarn;
    }

    @Override
    public void onClick(View view) {
        // Ignored when the static instance is null.
        if (VMActivityMgr.instance != null) {
            VMActivityMgr.instance.openMenu();
        }
    }
}
