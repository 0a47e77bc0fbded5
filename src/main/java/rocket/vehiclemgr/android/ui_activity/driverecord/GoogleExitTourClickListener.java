/*
 * Click listener that ignores which view was clicked and calls exitTour on the
 * VMActivityDRTourGoogle activity.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class GoogleExitTourClickListener implements View.OnClickListener{
    final VMActivityDRTourGoogle googleTour;

    GoogleExitTourClickListener(VMActivityDRTourGoogle google){
        this.googleTour = google;
    }

    @Override
    public void onClick(View view) {
        googleTour.exitTour();
    }
}
