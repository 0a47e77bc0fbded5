/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves. How a
 * LocationClient should locate; kept, though no fix ever comes.
 */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	private boolean openGps;
	private String coorType;
	private int scanSpan;
	private boolean needAddress;
	private LocationMode locationMode;

	public LocationClientOption() {
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** The coordinate system of the fixes, e.g. "bd09ll". */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between fixes. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}
}
