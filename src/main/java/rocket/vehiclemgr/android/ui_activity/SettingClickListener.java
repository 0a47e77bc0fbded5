/*
 * On click, starts the settings activity from the shared static menu activity and then finishes
 * the menu.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.other.VMActivityOtherSetting;

class SettingClickListener implements View.OnClickListener {
    final BottomMenuPanel bottomMenu;

    SettingClickListener(BottomMenuPanel bottomMenu) {
        this.bottomMenu = bottomMenu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(VehicleMgrMenu.activity, VMActivityOtherSetting.class);
        VehicleMgrMenu.activity.startActivity(intent);
        VehicleMgrMenu.activity.finish();
    }
}
