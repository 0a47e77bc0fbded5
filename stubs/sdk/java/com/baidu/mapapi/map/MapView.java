/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. A plain view,
 * created from layout XML, that shows an empty area of its own size; its map keeps what it is given
 * without drawing it.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap(this);
	private boolean scaleControlShown = true;
	private boolean zoomControlsShown = true;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty; the real view forwards these lifecycle calls to its map.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void showScaleControl(boolean show) {
		scaleControlShown = show;
	}

	public void showZoomControls(boolean show) {
		zoomControlsShown = show;
	}
}
