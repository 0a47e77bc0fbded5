/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. An icon, kept as the
 * drawable resource it names.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
