/*
 * Opens the unit detail screen from a row's left detail button. It loads unit position*2 into the
 * shared left slot, then passes the vehicle uuid and that unit's uuid as extras.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnUnitInfo;

class LeftUnitDetailListener implements View.OnClickListener {
    final WarnPlanAdapter adapter;
    private final int position;

    LeftUnitDetailListener(WarnPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.mgrWarn.GetUnitIdxInfoByUnitIdxInVehicle(this.position * 2,
                adapter.owner.vehicleUuid, adapter.owner.leftUnitInfo);
        Intent intent = new Intent();
        intent.setClass(adapter.owner.activity, VMActivityWarnUnitInfo.class);
        intent.putExtra("ReqParamVehicleUuid", adapter.owner.vehicleUuid);
        intent.putExtra("ReqParamUnitUuid", adapter.owner.leftUnitInfo.uuid);
        // Request code 1 matches the branch in WarnPlanFragment.onActivityResult that redraws the
        // list when the detail screen returns RESULT_OK.
        adapter.owner.activity.startActivityForResult(intent,
                1);
    }
}
