/*
 * Click handler that flips the panel's weight description layout between visible and gone; any
 * state other than gone, including invisible, becomes gone.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class ToggleDescClickListener implements View.OnClickListener {
	final TourTrackMapItem tourItem;
	
	ToggleDescClickListener(TourTrackMapItem i) {
		tourItem = i;
	}

	public void onClick(View v) {
		if(tourItem.weightLayout.getVisibility() == View.GONE) {
			tourItem.weightLayout.setVisibility(View.VISIBLE);
		}
		else {
			tourItem.weightLayout.setVisibility(View.GONE);
		}
	}
}
