/*
 * Confirm button of a unit-list delete dialog: removes the unit from the diagnostic manager,
 * either globally or from the current vehicle, then drops it from the list and redraws.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.DialogInterface;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

class UnitDeleteListener implements DialogInterface.OnClickListener {
	final VMActivityDiagUnits activity;
	private final int position;

	UnitDeleteListener(VMActivityDiagUnits activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The item is read before it is removed, because removal shifts later positions down.
		UnitItem curItem = activity.unitItems.get(position);
		if (activity.vehicleUuid == null) {
			OLMgrCtrl.GetCtrl().mMgrDiag.RemoveUnit(curItem.idxInfo.uuid);
		} else {
			OLMgrCtrl.GetCtrl().mMgrDiag.RemoveUnitInVehicle(curItem.idxInfo.uuid, activity.vehicleUuid);
		}
		activity.unitItems.remove(position);
		dialog.cancel();
		activity.needsRefresh = true;
		activity.adapter.notifyDataSetChanged();
	}
}
