/*
 * Handles the map's locate button. It turns on the activity's follow mode and, when the fused
 * location provider has a last known fix, moves the camera to that point without changing the
 * zoom.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.location.Location;
import android.view.View;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class MapLocateClickListener implements View.OnClickListener
{
	final VMActivityOtherMapGoogle mapActivity;
	
	MapLocateClickListener(
			VMActivityOtherMapGoogle vmActivityOtherMapGoogle)
	{
		super();
		this.mapActivity = vmActivityOtherMapGoogle;
	}

	@Override
	public void onClick(View v)
	{
		mapActivity.followMode = true;
		Location now = LocationServices.FusedLocationApi.getLastLocation(mapActivity.apiClient);
		// getLastLocation returns null when no fix is cached, so the camera stays where it is, but
		// follow mode is still switched on.
		if (now != null)
		{
			CameraUpdate upd = CameraUpdateFactory.newLatLng(new LatLng(now
					.getLatitude(), now.getLongitude()));
			mapActivity.googleMap.moveCamera(upd);
		}
	}
}
