/*
 * Acts as the positive button of the delete dialog. It removes the captured unit's uuid from the
 * fragment's current vehicle through the warn manager, closes the dialog, and then redraws the
 * list.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.DialogInterface;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;

class DeleteUnitConfirmListener implements DialogInterface.OnClickListener {
    final WarnPlanFragment owner;
    private final OLWarnUnitIdxInfo unitInfo;

    DeleteUnitConfirmListener(WarnPlanFragment owner, OLWarnUnitIdxInfo unitInfo) {
        this.owner = owner;
        this.unitInfo = unitInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OLMgrCtrl.GetCtrl().mMgrWarn.RemoveUnitInVehicle(this.unitInfo.uuid, owner.vehicleUuid);
        dialog.cancel();
        // The redraw makes getCount read the new unit count, so the rows and the add tile move up.
        owner.adapter.notifyDataSetChanged();
    }
}
