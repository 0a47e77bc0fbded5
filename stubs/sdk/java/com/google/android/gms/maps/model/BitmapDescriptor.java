/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves.
 * An icon, kept as the drawable resource it names.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
