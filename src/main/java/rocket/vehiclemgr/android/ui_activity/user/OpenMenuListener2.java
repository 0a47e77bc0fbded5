/*
 * Opens VMActivityMenu with the activity's gearBoxNames as the menu items, using request code 102
 * and the menu_enter animation.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;

class OpenMenuListener2 implements View.OnClickListener {

    final VMActivityVehicleEdit activity;

    OpenMenuListener2(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Bundle mBundle = new Bundle();
        // Same key as OpenMenuListener, so one menu screen serves both lists; only the request
        // code tells the results apart.
        mBundle.putStringArray("mMenuItems", this.activity.gearBoxNames);
        Intent mIntent = new Intent();
        mIntent.setClass(this.activity, VMActivityMenu.class);
        mIntent.putExtras(mBundle);
        this.activity.startActivityForResult(mIntent, 102);
        // Must follow the start call so the transition applies to this launch.
        this.activity.overridePendingTransition(R.anim.menu_enter, 0);
    }

}
