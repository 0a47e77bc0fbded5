/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. The offline map
 * service knows no cities and holds no downloads: lists come back empty, a city has no update info,
 * and downloads and removals do not start.
 */
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {

	private MKOfflineMapListener listener;

	public MKOfflineMap() {
	}

	public boolean init(MKOfflineMapListener listener) {
		this.listener = listener;
		return true;
	}

	public void destroy() {
		listener = null;
	}

	public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
		return new ArrayList<MKOLUpdateElement>();
	}

	/**
	 * Empty here; the real service lists every city it offers.
	 */
	public ArrayList<MKOLSearchRecord> getOfflineCityList() {
		return new ArrayList<MKOLSearchRecord>();
	}

	public MKOLUpdateElement getUpdateInfo(int cityId) {
		return null;
	}

	public boolean start(int cityId) {
		return false;
	}

	public boolean remove(int cityId) {
		return false;
	}
}
