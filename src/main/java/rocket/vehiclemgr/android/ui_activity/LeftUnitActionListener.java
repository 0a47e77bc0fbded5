/*
 * Handles a tap on a row's left cell, which is either the add tile or a unit that opens its detail
 * screen.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnUnitInfo;

class LeftUnitActionListener implements View.OnClickListener {
    final WarnPlanAdapter adapter;
    private final int position;

    LeftUnitActionListener(WarnPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With an even count, the last row's left cell is the add tile; for example, 4 units give
        // 3 rows and row 2 holds no unit, so the tap opens the warn menu. Otherwise unit
        // position*2 is loaded into the shared left slot, and its uuid is sent to the detail
        // activity under request code 1.
        if (adapter.getCount() - 1 == this.position && adapter.owner.isUnitCountEven()) {
            adapter.owner.openWarnMenu();
        } else {
            adapter.owner.mgrWarn.GetUnitIdxInfoByUnitIdxInVehicle(this.position * 2,
                    adapter.owner.vehicleUuid, adapter.owner.leftUnitInfo);
            Intent intent = new Intent();
            intent.setClass(adapter.owner.activity, VMActivityWarnUnitInfo.class);
            intent.putExtra("ReqParamVehicleUuid", adapter.owner.vehicleUuid);
            intent.putExtra("ReqParamUnitUuid", adapter.owner.leftUnitInfo.uuid);
            adapter.owner.activity.startActivityForResult(intent,
                    1);
        }
    }
}
