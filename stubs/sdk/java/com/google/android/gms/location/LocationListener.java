/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves; the names
 * are the obfuscated ones the app was built against. Told each location fix (LocationListener); the
 * stand-in delivers none.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

	/** onLocationChanged */
	void a(Location location);
}
