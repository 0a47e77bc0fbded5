/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves. What
 * location updates are wanted: priority and intervals; kept, though no fix ever comes.
 */
package com.google.android.gms.location;

public final class LocationRequest {

	private int priority;
	private long interval;
	private long fastestInterval;

	private LocationRequest() {
	}

	public static LocationRequest create() {
		return new LocationRequest();
	}

	/** In milliseconds. */
	public LocationRequest setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	/** In milliseconds. */
	public LocationRequest setFastestInterval(long fastestInterval) {
		this.fastestInterval = fastestInterval;
		return this;
	}

	public LocationRequest setPriority(int priority) {
		// Unchecked; Play services throws for an unknown priority.
		this.priority = priority;
		return this;
	}
}
