/*
 * Message record for step results; the constructor leaves stepTitle null through Java's default.
 */
package com.syrozo.obd_logic_frame;

public class OLDelegateStepMsg {
	public int actionId;
	public int finishRet;
	public String stepTitle;

	public OLDelegateStepMsg() {
		actionId = 0;
		finishRet = 0;
	}
}
