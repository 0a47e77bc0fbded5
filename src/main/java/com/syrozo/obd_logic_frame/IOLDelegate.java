/*
 * Callback that reports the end of an operation through a single int result.
 */
package com.syrozo.obd_logic_frame;

public interface IOLDelegate {
	public void OnFinished(int finishRet);
}
