/*
 * Callback with no arguments, signalling that data has been updated.
 */
package com.syrozo.obd_logic_frame;

public interface IOLDataUpdateDelegate {
	public void OnDataUpdated();
}
