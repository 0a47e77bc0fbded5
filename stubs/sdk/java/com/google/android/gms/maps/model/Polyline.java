/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves. A
 * line a map keeps among its shapes until it is removed.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polyline {

	private final Collection<Object> shapes;
	private final PolylineOptions options;

	/** Made by the map that keeps it, which passes the collection of its shapes. */
	public Polyline(Collection<Object> shapes, PolylineOptions options) {
		this.shapes = shapes;
		this.options = options;
	}

	public void remove() {
		shapes.remove(this);
	}
}
