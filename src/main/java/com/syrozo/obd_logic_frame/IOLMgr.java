/*
 * Lifecycle contract for managers such as OLMgrPushMessage: Init with an Android Context, then
 * prepareUninit, Uninit and a memory-warning hook; each method except prepareUninit returns a
 * boolean.
 */
package com.syrozo.obd_logic_frame;

import android.content.Context;

public interface IOLMgr {
	public boolean Init(Context CTX);
	public boolean Uninit();
	public boolean memoryWarning();
	public void prepareUninit();
}
