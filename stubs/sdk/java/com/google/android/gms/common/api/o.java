/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves; the names
 * are the obfuscated ones the app was built against. The builder of an API client
 * (GoogleApiClient.Builder).
 */
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public final class o {

	private final List<Api> apis = new ArrayList<Api>();
	private final List<p> connectionCallbacks = new ArrayList<p>();
	private final List<q> failedListeners = new ArrayList<q>();

	public o(Context context) {
	}

	/** addApi */
	public o a(Api api) {
		apis.add(api);
		return this;
	}

	/** addConnectionCallbacks */
	public o a(p callbacks) {
		connectionCallbacks.add(callbacks);
		return this;
	}

	/** addOnConnectionFailedListener */
	public o a(q listener) {
		failedListeners.add(listener);
		return this;
	}

	/** build() */
	public GoogleApiClient b() {
		return new GoogleApiClient(apis, connectionCallbacks, failedListeners);
	}
}
