/*
 * Callbacks for a stepped operation: progress as a percent and a title, then a final result.
 */
package com.syrozo.obd_logic_frame;

public interface IOLStepDelegate {
	public void OnStepFinished(int finishRet);

	public void OnStepSteped(int stepPercent, String stepTitle);
}
