/*
 * Click handler that opens the menu activity for result, passing the succor kind names as its
 * items under the key mMenuItems. It uses request code 102, which differs from the 101 used for
 * the vehicle type picker.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;

class HelpInsertMenuListener implements View.OnClickListener {

    final VMActivitySPCenterhelpInsert activity;

    HelpInsertMenuListener(VMActivitySPCenterhelpInsert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("mMenuItems", activity.succorKindNames);
        Intent intent = new Intent();
        intent.setClass(activity, VMActivityMenu.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 102);

        // Only an enter animation is set; 0 means no exit animation.
        activity.overridePendingTransition(R.anim.menu_enter, 0);
    }

}
