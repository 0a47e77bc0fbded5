/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. The geocoder keeps
 * its listener and takes requests, but there is no search service behind it, so no answer ever
 * comes.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Returns false: the request goes nowhere. */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		return false;
	}

	public void destroy() {
		listener = null;
	}
}
