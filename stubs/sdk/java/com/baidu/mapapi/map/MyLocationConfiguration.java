/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. How the user's own
 * position is shown.
 */
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

	public enum LocationMode {
		NORMAL, FOLLOWING
	}

	private final LocationMode locationMode;
	private final boolean enableDirection;
	private final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = locationMode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
