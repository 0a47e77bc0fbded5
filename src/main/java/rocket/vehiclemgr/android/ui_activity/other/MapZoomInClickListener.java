package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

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
		// Zooms the map in by one step.
		com.google.android.gms.maps.a_2 update = com.google.android.gms.maps.b.a();
		mapActivity.googleMap.a(update);
	}
}
