/*
 * Handles a tap on the delete button in a row's right cell. It loads unit position*2+1 into the
 * shared rightUnitInfo slot and then asks the fragment to confirm; for row 2 that is unit 5.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class DeleteRightUnitListener implements View.OnClickListener {
    final WarnPlanAdapter adapter;
    private final int position;

    DeleteRightUnitListener(WarnPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.mgrWarn.GetUnitIdxInfoByUnitIdxInVehicle(this.position * 2 + 1,
                adapter.owner.vehicleUuid, adapter.owner.rightUnitInfo);
        adapter.owner.confirmDeleteUnit(adapter.owner.rightUnitInfo);
    }
}
