package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * The right title button shares the list view.
 */
class UnitsShareClickListener implements View.OnClickListener {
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
	UnitsShareClickListener(VMActivityWarnUnits activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		// Shares whatever the activity's unitList holds at the time of the tap.
		CommonUtil.shareListView(activity, activity.unitList, "");
	}
}
