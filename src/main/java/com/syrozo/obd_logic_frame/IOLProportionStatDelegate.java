/*
 * Callback that receives a result code and an int array of proportions when a proportion stat
 * finishes.
 */
package com.syrozo.obd_logic_frame;

public interface IOLProportionStatDelegate {
	public void OnProportionStatFinished(int finishRet, int[] proportions);
}
