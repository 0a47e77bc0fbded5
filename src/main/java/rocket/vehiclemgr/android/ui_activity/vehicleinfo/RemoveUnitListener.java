/*
 * Confirm-button handler that deletes the unit at a list position fixed when the dialog was built,
 * then drops that entry and refreshes the list.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.DialogInterface;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

class RemoveUnitListener implements DialogInterface.OnClickListener {

	final VMActivityVIUnits units;
	private final int position;

	RemoveUnitListener(VMActivityVIUnits units, int position) {
		this.units = units;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The stored position may be past the end if the list shrank after the dialog opened, so
		// the dialog is then only cancelled.
		if (position >= units.unitEntries.size()) {
			dialog.cancel();
		} else {
			UnitEntry item = units.unitEntries.get(position);
			// With no vehicle set, RemoveUnit is called; otherwise RemoveUnitInVehicle is called
			// with the activity's vehicle.
			if(units.vehicleUuid==null)
				OLMgrCtrl.GetCtrl().mMgrVI.RemoveUnit(item.indexInfo.uuid);
			else
				OLMgrCtrl.GetCtrl().mMgrVI.RemoveUnitInVehicle(item.indexInfo.uuid, units.vehicleUuid);
			units.unitEntries.remove(position);
			dialog.cancel();
			// The changed flag lets the activity report the deletion to its caller when it closes.
			units.changed = true;
			units.adapter.notifyDataSetChanged();
		}
	}
}
