/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. The state of one
 * city's offline map download; the status constants are case labels in the app.
 */
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {

	public static final int DOWNLOADING = 1;
	public static final int WAITING = 2;
	public static final int SUSPENDED = 3;
	public static final int FINISHED = 4;

	public int cityID;
	public String cityName;
	/** Percent done, 0 to 100. */
	public int ratio;
	public int status;
	public int serversize;

	public MKOLUpdateElement() {
	}
}
