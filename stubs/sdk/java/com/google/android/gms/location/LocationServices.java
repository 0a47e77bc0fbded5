/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves. The
 * location services: API is their API, FusedLocationApi the fused location provider.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

	public static final Api API = new Api();
	public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

	private LocationServices() {
	}
}
