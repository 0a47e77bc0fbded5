/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves; the names
 * are the obfuscated ones the app was built against. The fused location provider: it has no last
 * location and delivers no fix.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {

	FusedLocationProviderApi() {
	}

	/** getLastLocation: null, there has been no fix. */
	public Location a(GoogleApiClient client) {
		return null;
	}

	/** requestLocationUpdates: taken, but no update ever comes. */
	public void a(GoogleApiClient client, LocationRequest request, LocationListener listener) {
	}
}
