/*
 * Drives the letter index of the vehicle type screen. Each touch puts the letter in a floating
 * label and scrolls the type list to the index that indexOfBrand gives for it. The label stays
 * visible while the finger is down or moving and is hidden 100 ms after any other action.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.MotionEvent;
import android.view.View;

class VehicleTypeIndexTouchListener implements OnTouchLetterListener
{
	final VMActivityVehicleType activity;

	VehicleTypeIndexTouchListener(VMActivityVehicleType activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTouchLetter(MotionEvent event, String letter)
	{
		activity.floatLetter.setText(letter);

		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			activity.floatLetter.setVisibility(View.VISIBLE);
			break;
		default:
			activity.floatLetter.postDelayed(new VehicleTypeIndexHideRunnable(this), 100);
		}

		// The list jumps only when the index is below its count, so a value at or past the end
		// leaves the scroll position unchanged.
		int useIndex = activity.indexOfBrand(letter);
		if(useIndex < activity.listVehicleType.getCount())
			activity.listVehicleType.setSelection(useIndex);
	}
}
