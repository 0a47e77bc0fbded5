/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves;
 * the name is the obfuscated one the app was built against. Told the map c_2 once it is ready
 * (OnMapReadyCallback).
 */
package com.google.android.gms.maps;

public interface l {

	/** onMapReady */
	void a(c_2 map);
}
