/*
 * Positive button of the delete dialog: removes the shown unit, either from the diagnostic manager
 * entirely or only from the given vehicle, then returns a result to the caller and finishes.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final VMActivityDiagBase activity;

	DeleteConfirmListener(VMActivityDiagBase activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		if (activity.vehicleUuid == null) {
			activity.mgrDiag.RemoveUnit(activity.unitUuid);
		}
		else {
			activity.mgrDiag.RemoveUnitInVehicle(activity.unitUuid, activity.vehicleUuid);
		}
		// Kind 2 marks a deletion, while finishWithResult sends kind 1 for an edit.
		Intent result = new Intent();
		result.putExtra("ReturnParamOptKind", 2);
		result.putExtra("ReturnParamUnitUuid", activity.unitUuid);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
