/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. Icons are only named
 * here, so this works before any map or context exists.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	/**
	 * The real factory decodes the bitmap here; this keeps only the id.
	 */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
