/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves. The client
 * keeps its listeners and options and can be started and stopped, but it never delivers a fix.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Only sets a flag; the real client begins locating here.
	 */
	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
