/*
 * Zooms the activity's Google map out by one level on each click, applied at once with moveCamera
 * rather than as an animated transition.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

class MapZoomOutClickListener implements View.OnClickListener
{
	final VMActivityOtherMapGoogle mapActivity;
	
	MapZoomOutClickListener(
			VMActivityOtherMapGoogle mapActivity)
	{
		super();
		this.mapActivity = mapActivity;
	}

	@Override
	public void onClick(View v)
	{
		CameraUpdate update = CameraUpdateFactory.zoomOut();
		mapActivity.googleMap.moveCamera(update);
	}
}
