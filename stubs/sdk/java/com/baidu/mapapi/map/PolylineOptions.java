/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public final class PolylineOptions extends OverlayOptions {

	private final List<LatLng> points = new ArrayList<LatLng>();
	private int width;
	private int color;
	private int zIndex;

	public PolylineOptions() {
	}

	public PolylineOptions width(int width) {
		this.width = width;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions points(List<LatLng> points) {
		this.points.clear();
		this.points.addAll(points);
		return this;
	}

	public PolylineOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}
}
