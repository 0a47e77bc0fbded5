/*
 * Message record for proportion stats; ratios stays null until an array is assigned.
 */
package com.syrozo.obd_logic_frame;

public class OLDelegateProportionStatMsg {
	public int actionId;
	public int finishRet;
	public int[] ratios;

	public OLDelegateProportionStatMsg() {
		actionId = 0;
		finishRet = 0;
		ratios = null;
	}
}
