/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves;
 * the name is the obfuscated one the app was built against. Makes camera moves for c_2
 * (CameraUpdateFactory).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b {

	private b() {
	}

	/** zoomIn() */
	public static a_2 a() {
		return new a_2(null, 1f);
	}

	/** zoomOut() */
	public static a_2 b() {
		return new a_2(null, -1f);
	}

	/** newLatLng(point) */
	public static a_2 a(LatLng target) {
		return new a_2(target, 0f);
	}
}
