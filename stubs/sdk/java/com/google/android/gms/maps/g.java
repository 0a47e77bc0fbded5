/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves;
 * the name is the obfuscated one the app was built against. Told a map snapshot
 * (GoogleMap.SnapshotReadyCallback).
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;

public interface g {

	/** onSnapshotReady */
	void a(Bitmap snapshot);
}
