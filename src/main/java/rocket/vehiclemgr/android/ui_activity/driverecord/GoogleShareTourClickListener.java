/*
 * Click listener that ignores which view was clicked and asks the VMActivityDRTourGoogle activity
 * to share its current page.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class GoogleShareTourClickListener implements View.OnClickListener{
    final VMActivityDRTourGoogle googleTour;

    GoogleShareTourClickListener(VMActivityDRTourGoogle google){
        this.googleTour = google;
    }

    @Override
    public void onClick(View view) {
        googleTour.shareCurrentPage();
    }
}
