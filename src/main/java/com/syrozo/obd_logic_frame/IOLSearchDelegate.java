/*
 * Callbacks for a search: one when it finishes, and one per picture update with its index and a
 * last-picture flag.
 */
package com.syrozo.obd_logic_frame;

public interface IOLSearchDelegate {
	public void OnSearchFinished(int finishRet);

	public void OnSearchPicUpdate(int updateIdx, boolean bLastPic);
}
