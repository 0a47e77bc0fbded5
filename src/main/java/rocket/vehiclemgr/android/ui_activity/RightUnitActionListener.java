/*
 * Handles a tap on a row's right cell, which is either the add tile beside the final odd unit or a
 * unit that opens its detail screen.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnUnitInfo;

class RightUnitActionListener implements View.OnClickListener {
    final WarnPlanAdapter adapter;
    private final int position;

    RightUnitActionListener(WarnPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With an odd count, the last row's right cell is the add tile; for example, 3 units give
        // rows 0 and 1, and row 1 shows unit 2 on the left, so the tap opens the warn menu.
        // Otherwise unit position*2+1 goes into the shared right slot, and its detail screen
        // starts under request code 1.
        if (adapter.getCount() - 1 == this.position && !adapter.owner.isUnitCountEven()) {
            adapter.owner.openWarnMenu();
        } else {
            adapter.owner.mgrWarn.GetUnitIdxInfoByUnitIdxInVehicle(this.position * 2 + 1,
                    adapter.owner.vehicleUuid, adapter.owner.rightUnitInfo);

            final int positionFinal = this.position;
            Intent intent = new Intent();
            intent.setClass(adapter.owner.activity, VMActivityWarnUnitInfo.class);
            intent.putExtra("ReqParamVehicleUuid", adapter.owner.vehicleUuid);
            intent.putExtra("ReqParamUnitUuid", adapter.owner.rightUnitInfo.uuid);
            adapter.owner.activity.startActivityForResult(intent,
                    1);
        }
    }
}
