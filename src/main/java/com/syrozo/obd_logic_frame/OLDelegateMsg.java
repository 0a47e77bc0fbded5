/*
 * Minimal message record that pairs an action id with a finish result, both starting at 0.
 */
package com.syrozo.obd_logic_frame;

public class OLDelegateMsg {
	public int actionId;
	public int finishRet;

	public OLDelegateMsg() {
		actionId = 0;
		finishRet = 0;
	}
};
