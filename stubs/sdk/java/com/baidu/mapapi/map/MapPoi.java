/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. A point of interest
 * on the map; an empty map has none to click.
 */
package com.baidu.mapapi.map;

public final class MapPoi {

	private MapPoi() {
	}
}
