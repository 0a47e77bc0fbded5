/*
 * Handles the positive button of the remove-unit confirmation on the unit info screen. It deletes
 * the unit through the warn manager, then finishes the screen with a result that tells the caller
 * which unit went and what kind of operation it was.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class RemoveUnitConfirmListener implements DialogInterface.OnClickListener {
    final VMActivityWarnUnitInfo    activity;

    RemoveUnitConfirmListener(VMActivityWarnUnitInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        
        // With no vehicle bound, the unit itself is removed. Otherwise only its link to that
        // vehicle is removed.
        if(activity.vehicleUuid == null)
        {
            activity.warnMgr.RemoveUnit(activity.unitUuid);
        }
        else
        {
            activity.warnMgr.RemoveUnitInVehicle(activity.unitUuid, activity.vehicleUuid);
        }

        // Return the removed message
        Intent intent = new Intent();
        // Kind 2 marks the reply as a removal, and the unit uuid tells the caller which row to
        // drop.
        intent.putExtra("ReturnParamOptKind", 2);
        intent.putExtra("ReturnParamUnitUuid", activity.unitUuid);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
