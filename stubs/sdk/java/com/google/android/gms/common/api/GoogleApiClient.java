/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves. The API
 * client. Connecting tells the connection callbacks, on the main thread, that the client is
 * connected; the services behind it deliver nothing.
 */
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {

	/** The builder of an API client. */
	public static final class Builder {

		private final List<Api> apis = new ArrayList<Api>();
		private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
		private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

		public Builder(Context context) {
		}

		public Builder addApi(Api api) {
			apis.add(api);
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			connectionCallbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			failedListeners.add(listener);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(apis, connectionCallbacks, failedListeners);
		}
	}

	/** The connection callbacks of an API client. */
	public interface ConnectionCallbacks {

		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	/** Told when an API client cannot connect. */
	public interface OnConnectionFailedListener {

		void onConnectionFailed(ConnectionResult result);
	}

	private final List<Api> apis;
	private final List<ConnectionCallbacks> connectionCallbacks;
	private final List<OnConnectionFailedListener> failedListeners;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean connected;

	GoogleApiClient(List<Api> apis, List<ConnectionCallbacks> connectionCallbacks,
			List<OnConnectionFailedListener> failedListeners) {
		this.apis = new ArrayList<Api>(apis);
		this.connectionCallbacks = new ArrayList<ConnectionCallbacks>(connectionCallbacks);
		this.failedListeners = new ArrayList<OnConnectionFailedListener>(failedListeners);
	}

	public void connect() {
		if (connected) {
			return;
		}
		connected = true;
		// Connecting always succeeds here and the failed listeners are never told, unlike Play
		// services, which calls onConnectionFailed when it cannot connect.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (connected) {
					for (ConnectionCallbacks callbacks : connectionCallbacks) {
						callbacks.onConnected(null);
					}
				}
			}
		});
	}

	public void disconnect() {
		connected = false;
	}
}
