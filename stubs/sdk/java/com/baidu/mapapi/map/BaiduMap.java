/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. The map draws no
 * tiles. It keeps what it is given: map type, traffic and my-location switches, the location data
 * and configuration, the map status and the overlays. With no tiles to load it counts as loaded at
 * once, and a snapshot is a blank picture of the view's size.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMapClickListener {

		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLoadedCallback {

		void onMapLoaded();
	}

	public interface SnapshotReadyCallback {

		void onSnapshotReady(Bitmap snapshot);
	}

	private final View view;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private int mapType = MAP_TYPE_NORMAL;
	private boolean trafficEnabled;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private MyLocationConfiguration locationConfiguration;
	private MapStatus mapStatus = new MapStatus.Builder().build();
	private OnMapClickListener onMapClickListener;

	BaiduMap(View view) {
		this.view = view;
	}

	/**
	 * Only stored; the real map draws its tiles in this type.
	 */
	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	/**
	 * Only stored; the real map overlays live traffic when this is on.
	 */
	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	public MyLocationConfiguration getLocationConfigeration() {
		return locationConfiguration;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update != null) {
			mapStatus = update.applyTo(mapStatus);
		}
	}

	/** There is nothing to animate: the status changes at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Overlay addOverlay(OverlayOptions options) {
		final Overlay overlay = new Overlay(this, options);
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
	}

	public void clear() {
		overlays.clear();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	/** Told on the main thread, soon after: an empty map has nothing left to load. */
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		if (callback != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onMapLoaded();
				}
			});
		}
	}

	/** Answers on the main thread with the view as drawn: an empty area of its own size. */
	public void snapshot(final SnapshotReadyCallback callback) {
		if (callback == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
						Bitmap.Config.ARGB_8888);
				view.draw(new Canvas(bitmap));
				callback.onSnapshotReady(bitmap);
			}
		});
	}
}
