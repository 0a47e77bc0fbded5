/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), which no registry serves.
 * The map of a SupportMapFragment. It draws no tiles and keeps what it is given: map type, traffic
 * switch, zoom level (2 to 21), markers and lines. A snapshot is a blank picture of the fragment's
 * view size.
 */
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.Collection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public final class GoogleMap {

	private final SupportMapFragment fragment;
	private final Collection<Object> shapes = new ArrayList<Object>();
	private float zoom = 2f;
	private int mapType = 1;
	private boolean trafficEnabled;

	GoogleMap(SupportMapFragment fragment) {
		this.fragment = fragment;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	/** setTrafficEnabled */
	public void a(boolean enabled) {
		trafficEnabled = enabled;
	}

	/** moveCamera */
	public void a(CameraUpdate update) {
		zoom = Math.max(2f, Math.min(21f, zoom + update.zoomBy));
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

	/** snapshot: answers on the main thread with the map's view as drawn, an empty area. */
	public void a(final g callback) {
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
				callback.a(bitmap);
			}
		});
	}
}
