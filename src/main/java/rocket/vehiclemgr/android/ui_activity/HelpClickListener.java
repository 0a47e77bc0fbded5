/*
 * On click, starts the help and about activity from the shared static menu activity and then
 * finishes the menu, so it leaves the back stack.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.other.VMActivityOtherHelpAbout;

class HelpClickListener implements View.OnClickListener {
    final BottomMenuPanel bottomMenu;

    HelpClickListener(BottomMenuPanel bottomMenu) {
        this.bottomMenu = bottomMenu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(VehicleMgrMenu.activity, VMActivityOtherHelpAbout.class);
        VehicleMgrMenu.activity.startActivity(intent);
        VehicleMgrMenu.activity.finish();
    }
}
