package rocket.vehiclemgr.android.ui_activity.other;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * A tap on the Google map ends follow mode so the user can pan freely; the locate button turns it
 * on again.
 */
class GoogleMapTapListener implements GoogleMap.OnMapClickListener {
    final VMActivityOtherMapGoogle activity;

    GoogleMapTapListener(VMActivityOtherMapGoogle activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        // Only the flag is cleared here; the camera is left where it is.
        activity.followMode = false;
    }
}
