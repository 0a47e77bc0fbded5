/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	/** zoomIn() */
	public static CameraUpdate a() {
		return new CameraUpdate(1f);
	}

	/** zoomOut() */
	public static CameraUpdate b() {
		return new CameraUpdate(-1f);
	}

	/** newLatLngBounds(bounds, padding) */
	public static CameraUpdate a(LatLngBounds bounds, int padding) {
		return new CameraUpdate(0f);
	}
}
