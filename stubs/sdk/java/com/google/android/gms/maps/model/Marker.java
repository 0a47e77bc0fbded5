/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves. A
 * marker a map keeps among its shapes until it is removed.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

	private final Collection<Object> shapes;
	private final MarkerOptions options;

	/** Made by the map that keeps it, which passes the collection of its shapes. */
	public Marker(Collection<Object> shapes, MarkerOptions options) {
		this.shapes = shapes;
		this.options = options;
	}

	public void remove() {
		shapes.remove(this);
	}
}
