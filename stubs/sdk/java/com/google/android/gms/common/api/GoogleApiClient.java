/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves; the names
 * are the obfuscated ones the app was built against. The API client (GoogleApiClient): b()
 * connects, c() disconnects. Connecting tells the connection callbacks, on the main thread, that
 * the client is connected; the services behind it deliver nothing.
 */
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

public final class GoogleApiClient {

	private final List<Api> apis;
	private final List<p> connectionCallbacks;
	private final List<q> failedListeners;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean connected;

	GoogleApiClient(List<Api> apis, List<p> connectionCallbacks, List<q> failedListeners) {
		this.apis = new ArrayList<Api>(apis);
		this.connectionCallbacks = new ArrayList<p>(connectionCallbacks);
		this.failedListeners = new ArrayList<q>(failedListeners);
	}

	/** connect() */
	public void b() {
		if (connected) {
			return;
		}
		connected = true;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (connected) {
					for (p callbacks : connectionCallbacks) {
						callbacks.a(null);
					}
				}
			}
		});
	}

	/** disconnect() */
	public void c() {
		connected = false;
	}
}
