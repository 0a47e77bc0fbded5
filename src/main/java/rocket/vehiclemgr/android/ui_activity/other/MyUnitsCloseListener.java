/*
 * Left title button handler of the my-units screen: a click finishes that activity.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

/**
 * Closes the my-units screen when clicked.
 */
class MyUnitsCloseListener implements View.OnClickListener
{
	final VMActivityMyUnits activity;

	MyUnitsCloseListener(VMActivityMyUnits activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
