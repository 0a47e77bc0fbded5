/*
 * Zooms the activity's Google map in by one level on each click, applied at once with moveCamera
 * rather than as an animated transition.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

class MapZoomInClickListener implements View.OnClickListener
{
	final VMActivityOtherMapGoogle mapActivity;
	
	MapZoomInClickListener(VMActivityOtherMapGoogle mapActivity)
	{
		super();
		this.mapActivity = mapActivity;
	}

	@Override
	public void onClick(View v)
	{
		CameraUpdate update = CameraUpdateFactory.zoomIn();
		mapActivity.googleMap.moveCamera(update);
	}
}
