/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves. The result
 * of a failed connection; the stand-in client never fails, so none is made.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

	private ConnectionResult() {
	}
}
