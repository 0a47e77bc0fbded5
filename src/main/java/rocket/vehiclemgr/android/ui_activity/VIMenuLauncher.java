/*
 * Opens VMActivityMgrVIMenu from the vehicle-info activity so that it can return a result.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

class VIMenuLauncher implements View.OnClickListener {
    final VMActivityMgrVI vi;

    VIMenuLauncher(VMActivityMgrVI vmActivityMgrVI) {
        vi = vmActivityMgrVI;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(vi, VMActivityMgrVIMenu.class);
        // Request code 1 tells this request apart in the activity's result callback.
        vi.startActivityForResult(intent, 1);
    }
}
