/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves. One fix:
 * position in degrees, accuracy radius in metres and the address.
 */
package com.baidu.location;

public class BDLocation {

	private double latitude;
	private double longitude;
	private float radius;
	private String addrStr;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
