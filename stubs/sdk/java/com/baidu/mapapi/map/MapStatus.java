/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. Where the map looks:
 * a centre and a zoom level (3 to 19).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

	/** The zoom level of a map nobody has moved yet. */
	static final float DEFAULT_ZOOM = 12f;

	public final float zoom;
	final LatLng target;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public static final class Builder {

		private LatLng target;
		private float zoom = DEFAULT_ZOOM;

		public Builder() {
		}

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target, zoom);
		}
	}
}
