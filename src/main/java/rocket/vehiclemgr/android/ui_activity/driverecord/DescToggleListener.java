/*
 * Click handler for the track page: each press shows the weight legend if it is invisible and
 * otherwise hides it, so a GONE legend becomes invisible.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class DescToggleListener implements View.OnClickListener {
    final TrackMapPage page;

    DescToggleListener(TrackMapPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if(page.weightLayout.getVisibility() == View.INVISIBLE) {
            page.weightLayout.setVisibility(View.VISIBLE);
        } else {
            page.weightLayout.setVisibility(View.INVISIBLE);
        }

    }
}
