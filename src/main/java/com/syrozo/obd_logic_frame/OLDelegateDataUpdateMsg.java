/*
 * Message record that holds only an action id, which starts at 0.
 */
package com.syrozo.obd_logic_frame;

public class OLDelegateDataUpdateMsg {
	public int actionId;

	public OLDelegateDataUpdateMsg() {
		this.actionId = 0;
	}
}
