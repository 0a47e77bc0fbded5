/*
 * Click listener that ignores which view was clicked and asks the tour activity to share its
 * current page.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class ShareTourClickListener implements View.OnClickListener{
    final VMActivityDRTour tour;

    ShareTourClickListener(VMActivityDRTour tour){
        this.tour = tour;
    }

    @Override
    public void onClick(View view) {
        tour.shareCurrentPage();
    }
}
