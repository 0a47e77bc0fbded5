/*
 * Hides the floating index letter of the vehicle type screen; the touch listener posts it with a
 * 100 ms delay after any action other than down or move.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class VehicleTypeIndexHideRunnable implements Runnable
{
	final VehicleTypeIndexTouchListener holder;

	VehicleTypeIndexHideRunnable(VehicleTypeIndexTouchListener holder)
	{
		this.holder = holder;
	}

	@Override
	public void run()
	{
		holder.activity.floatLetter.setVisibility(View.GONE);
	}
}
