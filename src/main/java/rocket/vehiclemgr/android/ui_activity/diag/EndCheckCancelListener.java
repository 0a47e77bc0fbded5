/*
 * When the check dialog is cancelled, tells the diagnostic manager to end the unit check, passing
 * true and a newly created OLUuid.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.DialogInterface;

import com.syrozo.obd_logic_frame.OLUuid;

public class EndCheckCancelListener implements DialogInterface.OnCancelListener {
	final VMActivityDiagUnitInfoMode activity;

	public EndCheckCancelListener(VMActivityDiagUnitInfoMode activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		OLUuid unitUuid = new OLUuid();
		activity.mgrDiag.EndCheckUnit(true, unitUuid);
	}
}
