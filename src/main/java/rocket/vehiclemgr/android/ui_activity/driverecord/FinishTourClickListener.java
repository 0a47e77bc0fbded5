/*
 * Forwards a click on whatever view it is attached to into the tour activity's finishTour call.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class FinishTourClickListener implements View.OnClickListener{
    final VMActivityDRTour tour;

    FinishTourClickListener(VMActivityDRTour tour){
        this.tour = tour;
    }

    @Override
    public void onClick(View view) {
        tour.finishTour();
    }
}
