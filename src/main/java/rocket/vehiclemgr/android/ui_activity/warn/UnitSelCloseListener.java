package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

/**
 * Closes the selection screen without setting a result.
 */
class UnitSelCloseListener implements View.OnClickListener {
	/**
	 * The activity the class belong to.
	 */
	final VMActivityWarnUnitSel activity;

	/**
	 * Constructor.
	 * 
	 * @param activity
	 *            The activity the class belong to.
	 */
	UnitSelCloseListener(VMActivityWarnUnitSel activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
