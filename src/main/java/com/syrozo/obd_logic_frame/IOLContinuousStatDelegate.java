/*
 * Callback that receives the action id, the result code and the samples when a continuous stat
 * finishes.
 */
package com.syrozo.obd_logic_frame;

public interface IOLContinuousStatDelegate {
	public void OnContinuousStatFinished(int actionId, int finishRet, OLMonitorValueSamples statSamples);
}
