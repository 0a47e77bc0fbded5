/*
 * Click handler for the go-to-track button of a TourTrackMapItem. When the panel's track shape has
 * bounds, it moves the map camera to fit them; otherwise it shows a short no-track toast. It reads
 * the panel's map field when clicked, so it expects onMapReady to have set it.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

class GoTrackClickListener implements View.OnClickListener {
	final TourTrackMapItem tourItem;
	
	GoTrackClickListener(TourTrackMapItem i) {
		tourItem = i;
	}
	
	public void onClick(View v) {
		// 有没轨迹信息
		if(tourItem.trackShape.getBounds() != null) {
			// Uses the same 10 pixel padding as positionMap.
			CameraUpdate mapZoom = CameraUpdateFactory.newLatLngBounds(tourItem.trackShape.getBounds(), 10);
			// 地图回到对应地方
			tourItem.map.moveCamera(mapZoom);
		}
		else
			CommonUtil.showToastRes(R.string.VMDRTourNoTrack, Toast.LENGTH_SHORT);
	}
	
}
