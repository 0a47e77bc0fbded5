/*
 * Listener for environment setup and teardown, with one callback for each.
 */
package com.syrozo.obd_logic_frame;

public interface IEnvListener {
	public void onInited();

	public void onUninited();
}
