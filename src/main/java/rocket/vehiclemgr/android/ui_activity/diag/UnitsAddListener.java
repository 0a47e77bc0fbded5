package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class UnitsAddListener implements View.OnClickListener {
	final VMActivityDiagUnits activity;

	UnitsAddListener(VMActivityDiagUnits activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The add button finishes this screen through finishWithResult.
		activity.finishWithResult();
	}
}
