/*
 * Click handler that zooms the panel's map out by one level, moving the camera without animation;
 * it needs the map set by onMapReady.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

class ZoomOutClickListener implements View.OnClickListener {
	final TourTrackMapItem tourItem;
	
	ZoomOutClickListener(TourTrackMapItem i) {
		tourItem = i;
	}

	@Override
	public void onClick(View v) {
		CameraUpdate mapZoom = CameraUpdateFactory.zoomOut();
		tourItem.map.moveCamera(mapZoom);
	}
	
}
