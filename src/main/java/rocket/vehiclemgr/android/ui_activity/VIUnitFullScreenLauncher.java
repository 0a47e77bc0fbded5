/*
 * Opens the full-screen view for one meter board, passing that board's unit id to the new
 * activity.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import com.syrozo.obd_logic_frame.OLUuid;

import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMActivityVIUnitFullScreen;

class VIUnitFullScreenLauncher implements View.OnClickListener {
    final VMActivityMgrVI vi;
    private OLUuid uuid;

    VIUnitFullScreenLauncher(VMActivityMgrVI vmActivityMgrVI, OLUuid meterboardUuid) {
        vi = vmActivityMgrVI;
        // The listener keeps its own OLUuid, filled by CopyTo from the one passed in, instead of
        // holding the caller's object.
        uuid = new OLUuid();
        meterboardUuid.CopyTo(uuid);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(vi, VMActivityVIUnitFullScreen.class);
        // The target activity reads the unit id from the "ReqParamUnitUuid" extra.
        intent.putExtra("ReqParamUnitUuid", uuid);
        vi.startActivity(intent);
    }
}
