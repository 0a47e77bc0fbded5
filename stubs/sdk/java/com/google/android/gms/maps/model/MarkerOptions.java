/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

	private LatLng position;
	private BitmapDescriptor icon;
	private boolean draggable;

	public MarkerOptions() {
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}
}
