/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves.
 * The map of a SupportMapFragment. It draws no tiles and keeps what it is given: map type, traffic
 * and my-location switches, camera (centre and zoom level, 2 to 21), click listener, markers and
 * lines. A snapshot is a blank picture of the fragment's view size.
 */
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.Collection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public final class GoogleMap {

	/** Told where the map was clicked. */
	public interface OnMapClickListener {

		void onMapClick(LatLng point);
	}

	/** Told a map snapshot. */
	public interface SnapshotReadyCallback {

		void onSnapshotReady(Bitmap snapshot);
	}

	private final SupportMapFragment fragment;
	private final Collection<Object> shapes = new ArrayList<Object>();
	private LatLng target;
	private float zoom = 2f;
	private int mapType = 1;
	private boolean trafficEnabled;
	private boolean myLocationEnabled;
	private OnMapClickListener onMapClickListener;

	GoogleMap(SupportMapFragment fragment) {
		this.fragment = fragment;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public void setMyLocationEnabled(boolean enabled) {
		// Kept unchecked; Play services throws SecurityException when location permission is
		// missing.
		myLocationEnabled = enabled;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		zoom = Math.max(2f, Math.min(21f, zoom + update.zoomBy));
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		// Kept, but no click is ever reported.
		onMapClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(shapes, options);
		shapes.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		final Polyline polyline = new Polyline(shapes, options);
		shapes.add(polyline);
		return polyline;
	}

	/** Answers on the main thread with the map's view as drawn, an empty area. */
	public void snapshot(final SnapshotReadyCallback callback) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				final View view = fragment.getView();
				final int width = view != null ? Math.max(1, view.getWidth()) : 1;
				final int height = view != null ? Math.max(1, view.getHeight()) : 1;
				final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				if (view != null) {
					view.draw(new Canvas(bitmap));
				}
				callback.onSnapshotReady(bitmap);
			}
		});
	}
}
