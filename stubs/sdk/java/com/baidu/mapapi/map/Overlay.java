/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. An overlay the map
 * keeps until it is removed or the map is cleared.
 */
package com.baidu.mapapi.map;

public final class Overlay {

	private final BaiduMap map;
	private final OverlayOptions options;

	Overlay(BaiduMap map, OverlayOptions options) {
		this.map = map;
		this.options = options;
	}

	public void remove() {
		map.removeOverlay(this);
	}
}
