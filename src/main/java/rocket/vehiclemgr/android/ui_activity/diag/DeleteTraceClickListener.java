/*
 * Confirm-button handler for DiagTraceListPage's delete prompt; it holds the list index that was
 * chosen when the prompt was built.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.DialogInterface;

class DeleteTraceClickListener implements android.content.DialogInterface.OnClickListener {

	final DiagTraceListPage main;
	private final int position;

	DeleteTraceClickListener(DiagTraceListPage _main, int _position) {
		main = _main;
		position = _position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The entry is read before it is removed so its uuid can drive the vehicle-side delete.
		// The list removal and initPages then keep the pages in step.
		UnitEntry np = main.secondaryUnits.get(position);
		main.diagManager.RemoveUnitInVehicle(np.info.uuid, main.vehicleUuid);
		main.secondaryUnits.remove(position);
		dialog.cancel();
		main.initPages();
	}
}
