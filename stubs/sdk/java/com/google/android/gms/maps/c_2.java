/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves;
 * the name is the obfuscated one the app was built against. The map (GoogleMap) as handed to an l.
 * It draws no tiles and keeps what it is given: map type, traffic and my-location switches, camera
 * (centre and zoom level, 2 to 21) and click listener. The app never names the click listener's
 * type; OnMapClickListener is this stand-in's own name for it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class c_2 {

	/** Told where the map was clicked. */
	public interface OnMapClickListener {

		void a(LatLng point);
	}

	private LatLng target;
	private float zoom = 2f;
	private int mapType = 1;
	private boolean trafficEnabled;
	private boolean myLocationEnabled;
	private OnMapClickListener onMapClickListener;

	c_2() {
	}

	/** setMapType */
	public void a(int mapType) {
		this.mapType = mapType;
	}

	/** setTrafficEnabled */
	public void a(boolean enabled) {
		trafficEnabled = enabled;
	}

	/** setMyLocationEnabled */
	public void b(boolean enabled) {
		myLocationEnabled = enabled;
	}

	/** moveCamera */
	public void a(a_2 update) {
		if (update.target != null) {
			target = update.target;
		}
		zoom = Math.max(2f, Math.min(21f, zoom + update.zoomBy));
	}

	/** setOnMapClickListener */
	public void a(OnMapClickListener listener) {
		onMapClickListener = listener;
	}
}
