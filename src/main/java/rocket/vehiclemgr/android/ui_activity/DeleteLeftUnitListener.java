/*
 * Handles a tap on the delete button in a row's left cell. It loads unit position*2 into the
 * fragment's shared leftUnitInfo slot, then asks the fragment to confirm the deletion.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class DeleteLeftUnitListener implements View.OnClickListener {
    final WarnPlanAdapter adapter;
    private final int position;

    DeleteLeftUnitListener(WarnPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Row n holds units 2n and 2n+1, so for row 3 this loads unit 6.
        adapter.owner.mgrWarn.GetUnitIdxInfoByUnitIdxInVehicle(this.position * 2,
                adapter.owner.vehicleUuid, adapter.owner.leftUnitInfo);
        adapter.owner.confirmDeleteUnit(adapter.owner.leftUnitInfo);
    }
}
