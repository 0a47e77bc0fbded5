/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves;
 * the name is the obfuscated one the app was built against. A camera move (CameraUpdate) for c_2:
 * to a point, or zoom in or out one step.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {

	final LatLng target;
	final float zoomBy;

	a_2(LatLng target, float zoomBy) {
		this.target = target;
		this.zoomBy = zoomBy;
	}
}
