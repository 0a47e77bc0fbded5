/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. Told the answers of
 * a GeoCoder.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
