/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. The smallest box
 * around the points it was built from.
 */
package com.baidu.mapapi.model;

public final class LatLngBounds {

	private final LatLng southwest;
	private final LatLng northeast;

	private LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public static final class Builder {

		private double south = Double.NaN;
		private double west;
		private double north;
		private double east;

		public Builder() {
		}

		public Builder include(LatLng point) {
			if (Double.isNaN(south)) {
				south = north = point.latitude;
				west = east = point.longitude;
			} else {
				south = Math.min(south, point.latitude);
				north = Math.max(north, point.latitude);
				west = Math.min(west, point.longitude);
				east = Math.max(east, point.longitude);
			}
			return this;
		}

		public LatLngBounds build() {
			if (Double.isNaN(south)) {
				return new LatLngBounds(null, null);
			}
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}
