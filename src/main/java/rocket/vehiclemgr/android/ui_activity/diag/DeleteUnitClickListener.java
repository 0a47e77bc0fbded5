/*
 * Confirm-button handler for DiagModeListPage's delete prompt; it holds the list index that was
 * chosen when the prompt was built.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.DialogInterface;

class DeleteUnitClickListener implements android.content.DialogInterface.OnClickListener {

	final DiagModeListPage main;
	private final int position;

	DeleteUnitClickListener(DiagModeListPage _main, int _position) {
		main = _main;
		position = _position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The entry is read before it is removed so its uuid can drive the vehicle-side delete.
		// The list removal and initPages then keep the pages in step.
		UnitEntry np = main.primaryUnits.get(position);
		main.diagManager.RemoveUnitInVehicle(np.info.uuid, main.vehicleUuid);
		main.primaryUnits.remove(position);
		dialog.cancel();
		main.initPages();
	}
}
