/*
 * Click handler that opens the menu through the shared VMActivityMgr instance, and does nothing
 * while that instance is null.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

import rocket.vehiclemgr.android.ui_activity.VMActivityMgr;

class MapMenuClickListener implements View.OnClickListener {
    final VMActivityOtherMap activity;

    MapMenuClickListener(VMActivityOtherMap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != VMActivityMgr.instance)
            VMActivityMgr.instance.openMenu();
    }

}
