/*
 * Stand-in for Google Play services (com.google.android.gms), which no registry serves. An API a
 * client can be built with (here only the location services' one).
 */
package com.google.android.gms.common.api;

public final class Api {

	public Api() {
	}
}
