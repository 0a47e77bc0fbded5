/*
 * Confirms deleting one row of the warn units list. It removes the unit in the warn manager, drops
 * the row from the activity's list, flags the list as changed and refreshes the adapter.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.DialogInterface;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

class RemoveUnitDialogListener implements DialogInterface.OnClickListener {
	final VMActivityWarnUnits activity;
	private final int position;

	RemoveUnitDialogListener(VMActivityWarnUnits activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The holder is fetched before the list entry is removed, because its uuid is needed for
		// the manager call. Position must be a valid index into units.
		WarnUnitIdxHolder holder = activity.units.get(position);
		
		if (null == activity.vehicleUuid) {
			OLMgrCtrl.GetCtrl().mMgrWarn.RemoveUnit(holder.unitIdxInfo.uuid);
		} else {
			OLMgrCtrl.GetCtrl().mMgrWarn.RemoveUnitInVehicle(holder.unitIdxInfo.uuid, activity.vehicleUuid);
		}

		activity.units.remove(position);

		dialog.cancel();

		// Setting changed makes finishWithResult return RESULT_OK, so the caller knows to reload.
		activity.changed = true;
		activity.adapter.notifyDataSetChanged();
	}
}
