/*
 * Message record for diagnosis steps and results; reportId and stepTitle start as null and the
 * numbers start at 0.
 */
package com.syrozo.obd_logic_frame;

public class OLDelegateDiagMsg {
	public int actionId;
	public int finishRet;
	public OLUuid reportId;
	public String stepTitle;
	public int stepPercent;

	public OLDelegateDiagMsg() {
		actionId = 0;
		finishRet = 0;
		reportId = null;
		stepTitle = null;
		stepPercent = 0;
	}
}
