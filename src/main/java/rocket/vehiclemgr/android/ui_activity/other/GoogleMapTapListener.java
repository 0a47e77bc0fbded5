package rocket.vehiclemgr.android.ui_activity.other;

import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;

/**
 * A tap on the Google map ends follow mode so the user can pan freely; the locate button turns it
 * on again.
 */
class GoogleMapTapListener implements c_2.OnMapClickListener {
    final VMActivityOtherMapGoogle activity;

    GoogleMapTapListener(VMActivityOtherMapGoogle activity) {
        this.activity = activity;
    }

    @Override
    public void a(LatLng point) {
        activity.followMode = false;
    }
}
