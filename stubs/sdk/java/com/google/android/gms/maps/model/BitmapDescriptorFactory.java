/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves.
 * Icons are only named here, so this works before any map or context exists.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
