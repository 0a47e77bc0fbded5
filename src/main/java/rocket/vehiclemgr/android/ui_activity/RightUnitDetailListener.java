/*
 * Opens the unit detail screen from a row's right detail button. It loads unit position*2+1 into
 * the shared right slot, then passes the vehicle uuid and that unit's uuid as extras.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnUnitInfo;

class RightUnitDetailListener implements View.OnClickListener {
    final WarnPlanAdapter adapter;
    private final int position;

    RightUnitDetailListener(WarnPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.mgrWarn.GetUnitIdxInfoByUnitIdxInVehicle(this.position * 2 + 1,
                adapter.owner.vehicleUuid, adapter.owner.rightUnitInfo);
        Intent intent = new Intent();
        intent.setClass(adapter.owner.activity, VMActivityWarnUnitInfo.class);
        intent.putExtra("ReqParamVehicleUuid", adapter.owner.vehicleUuid);
        intent.putExtra("ReqParamUnitUuid", adapter.owner.rightUnitInfo.uuid);
        // Request code 1 makes WarnPlanFragment.onActivityResult redraw the list on RESULT_OK.
        adapter.owner.activity.startActivityForResult(intent,
                1);
    }
}
