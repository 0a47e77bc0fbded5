package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

import fji.feop.fdsnvs.R;

/**
 * Toggles the traffic layer of the Google map and the button image to match it. The map cannot be
 * asked whether traffic is shown, so the state is kept here; it starts on, as the map-ready
 * callback turns traffic on.
 */
class TrafficToggleListener implements View.OnClickListener {
    final VMActivityOtherMapGoogle activity;

    /**
     * Must start equal to the map's state. If the map-ready callback stopped enabling traffic, the
     * first tap would show the wrong image.
     */
    private boolean trafficEnabled = true;

    TrafficToggleListener(VMActivityOtherMapGoogle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        trafficEnabled = !trafficEnabled;
        // The layer and the image are set from the same flag, so they always agree.
        activity.googleMap.setTrafficEnabled(trafficEnabled);
        if (trafficEnabled) {
            activity.itsButton.setImageResource(R.drawable.selector_map_its_seled);
        } else {
            activity.itsButton.setImageResource(R.drawable.selector_map_its);
        }
    }
}
