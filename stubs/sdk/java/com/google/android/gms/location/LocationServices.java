/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves; the names
 * are the obfuscated ones the app was built against. The location services (LocationServices): a is
 * their API, b the fused location provider.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

	public static final Api a = new Api();
	public static final FusedLocationProviderApi b = new FusedLocationProviderApi();

	private LocationServices() {
	}
}
