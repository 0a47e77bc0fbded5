/*
 * Lifecycle contract for managers such as OLMgrLocation: Init with a Context, prepareUninit,
 * memoryWarning and Uninit.
 */
package com.syrozo.DetectorFrame.Listener;

import android.content.Context;

public interface IOLMgr {
	public boolean Init(Context ctx);
	public boolean Uninit();				//需彻底释放所有资源
	public boolean memoryWarning();			//内存告警时调用的函数，需要尽可能释放资源
	public void prepareUninit();
}
