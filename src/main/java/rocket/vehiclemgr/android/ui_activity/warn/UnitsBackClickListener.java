package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

/**
 * Title bar back button; it finishes through finishWithResult so the changed flag is reported.
 */
class UnitsBackClickListener implements View.OnClickListener {
	/**
	 * The activity the class belong to.
	 */
	final VMActivityWarnUnits activity;

	/**
	 * Constructor.
	 * 
	 * @param activity
	 *            The activity the class belong to.
	 */
	UnitsBackClickListener(VMActivityWarnUnits activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		activity.finishWithResult();
	}
}
