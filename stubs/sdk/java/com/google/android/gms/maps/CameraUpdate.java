/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves. A
 * camera move: to a point, zoom in or out one step, or fit bounds (which leaves the camera as it
 * is, as there are no tiles to fit them to).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	final LatLng target;
	final float zoomBy;

	CameraUpdate(LatLng target, float zoomBy) {
		this.target = target;
		this.zoomBy = zoomBy;
	}
}
