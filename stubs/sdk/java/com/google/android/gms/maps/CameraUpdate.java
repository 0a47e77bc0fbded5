/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves. A
 * camera move: zoom in or out one step, or fit bounds (which leaves the camera as it is, as there
 * are no tiles to fit them to).
 */
package com.google.android.gms.maps;

public final class CameraUpdate {

	final float zoomBy;

	CameraUpdate(float zoomBy) {
		this.zoomBy = zoomBy;
	}
}
