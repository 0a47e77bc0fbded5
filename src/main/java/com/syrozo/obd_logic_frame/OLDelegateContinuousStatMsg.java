/*
 * Message record that carries a continuous-stat result; timeSpan starts at 2, while the other
 * fields start at 0 or null.
 */
package com.syrozo.obd_logic_frame;

public class OLDelegateContinuousStatMsg {
	public int actionId;
	public int finishRet;
	public int timeSpan;
	public OLMonitorValueSamples samples;

	public OLDelegateContinuousStatMsg() {
		actionId = 0;
		finishRet = 0;
		timeSpan = 2;
		samples = null;
	}
};
