package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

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
		// Zooms the map out by one step.
		com.google.android.gms.maps.a_2 update = com.google.android.gms.maps.b.b();
		mapActivity.googleMap.a(update);
	}
}
