/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves. Told each
 * fix; the stand-in client delivers none.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
