/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves.
 * Makes camera moves.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate zoomIn() {
		return new CameraUpdate(null, 1f);
	}

	public static CameraUpdate zoomOut() {
		return new CameraUpdate(null, -1f);
	}

	public static CameraUpdate newLatLng(LatLng target) {
		return new CameraUpdate(target, 0f);
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		return new CameraUpdate(null, 0f);
	}
}
