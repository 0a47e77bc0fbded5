package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class UnitsBackClickListener implements View.OnClickListener {
	/**
	 * Kept so the click can end the screen through finishWithResult.
	 */
	final VMActivityDiagUnits activity;

	UnitsBackClickListener(VMActivityDiagUnits activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The title bar's back button finishes this screen through finishWithResult.
		activity.finishWithResult();
	}
}
