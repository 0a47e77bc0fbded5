/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. Told of offline map
 * events: the event type and its state.
 */
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {

	void onGetOfflineMapState(int type, int state);
}
