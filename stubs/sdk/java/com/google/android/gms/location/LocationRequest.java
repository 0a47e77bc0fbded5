/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves; the names
 * are the obfuscated ones the app was built against. What location updates are wanted: priority and
 * intervals; kept, though no fix ever comes.
 */
package com.google.android.gms.location;

public final class LocationRequest {

	private int priority;
	private long interval;
	private long fastestInterval;

	private LocationRequest() {
	}

	/** create() */
	public static LocationRequest a() {
		return new LocationRequest();
	}

	/** setInterval, in milliseconds */
	public LocationRequest a(long interval) {
		this.interval = interval;
		return this;
	}

	/** setFastestInterval, in milliseconds */
	public LocationRequest b(long fastestInterval) {
		this.fastestInterval = fastestInterval;
		return this;
	}

	/** setPriority */
	public LocationRequest a(int priority) {
		this.priority = priority;
		return this;
	}
}
