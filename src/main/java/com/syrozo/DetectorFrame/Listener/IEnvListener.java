/*
 * Callback pair for reacting after the environment has been initialised or torn down.
 */
package com.syrozo.DetectorFrame.Listener;

//维持环境，增大或者减少（资源）的管理者接口
public interface IEnvListener {
	public void onInited();
	public void onUninited();
}
