/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves. Told each
 * location fix; the stand-in delivers none.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

	void onLocationChanged(Location location);
}
