/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

	private final List<LatLng> points = new ArrayList<LatLng>();
	private float width;
	private int color;
	private float zIndex;

	public PolylineOptions() {
	}

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions addAll(Iterable<LatLng> points) {
		for (LatLng point : points) {
			this.points.add(point);
		}
		return this;
	}

	public PolylineOptions zIndex(float zIndex) {
		this.zIndex = zIndex;
		return this;
	}
}
