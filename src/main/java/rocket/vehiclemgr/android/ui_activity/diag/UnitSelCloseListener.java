/*
 * Closes the unit picker without setting a result, so the caller gets the default cancelled
 * result.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class UnitSelCloseListener implements View.OnClickListener {
	final VMActivityDiagUnitSel activity;

	UnitSelCloseListener(VMActivityDiagUnitSel activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
