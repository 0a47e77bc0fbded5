/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves; the names
 * are the obfuscated ones the app was built against. The connection callbacks of an API client
 * (GoogleApiClient.ConnectionCallbacks).
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface p {

	/** onConnected */
	void a(Bundle connectionHint);

	/** onConnectionSuspended */
	void a(int cause);
}
