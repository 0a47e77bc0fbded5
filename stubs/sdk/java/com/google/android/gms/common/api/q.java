/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves; the names
 * are the obfuscated ones the app was built against. Told when an API client cannot connect
 * (OnConnectionFailedListener).
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface q {

	/** onConnectionFailed */
	void a(ConnectionResult result);
}
