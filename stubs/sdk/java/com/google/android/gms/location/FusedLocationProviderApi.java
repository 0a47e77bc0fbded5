/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves. The fused
 * location provider: it has no last location and delivers no fix.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {

	FusedLocationProviderApi() {
	}

	/** Null: there has been no fix. */
	public Location getLastLocation(GoogleApiClient client) {
		return null;
	}

	/** Taken, but no update ever comes. */
	public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
	}
}
