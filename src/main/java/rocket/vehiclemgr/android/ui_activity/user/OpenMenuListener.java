/*
 * Opens VMActivityMenu with the activity's fuelGrades as the menu items, using request code 103
 * and the menu_enter animation.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;

class OpenMenuListener implements View.OnClickListener {

    final VMActivityVehicleEdit activity;

    OpenMenuListener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Bundle mBundle = new Bundle();
        // The menu receives its items under the key mMenuItems; OpenMenuListener2 uses the same
        // key for gearBoxNames.
        mBundle.putStringArray("mMenuItems", this.activity.fuelGrades);
        Intent mIntent = new Intent();
        mIntent.setClass(this.activity, VMActivityMenu.class);
        mIntent.putExtras(mBundle);
        this.activity.startActivityForResult(mIntent, 103);
        // Called right after startActivityForResult so the new screen slides in with menu_enter
        // and the old one has no exit animation.
        this.activity.overridePendingTransition(R.anim.menu_enter, 0);
    }

}
