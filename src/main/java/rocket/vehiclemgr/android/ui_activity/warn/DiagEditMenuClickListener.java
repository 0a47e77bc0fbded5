/*
 * Opens the diagnosis info edit menu from the warn unit info screen. It starts the menu for a
 * result, so the choice comes back to that activity's onActivityResult.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.diag.VMActivityDiagInfoEditMenu;

class DiagEditMenuClickListener implements View.OnClickListener {
    final VMActivityWarnUnitInfo    activity;

    DiagEditMenuClickListener(VMActivityWarnUnitInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View src) {
        Intent intent = new Intent();
        intent.setClass(activity, VMActivityDiagInfoEditMenu.class);
        
        // Request code 0x1 is what identifies this launch when the menu's result comes back.
        activity.startActivityForResult(intent, 0x1);
    }
}
