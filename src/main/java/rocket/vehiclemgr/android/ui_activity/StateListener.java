/*
 * Callback pair that saves an activity's current state into a Bundle and restores it later.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.os.Bundle;

/**
 * 用来保存和恢复应用程序当前状态
 */
public interface StateListener {

	public void onSaveState(Bundle outState);
	public void onRestoreState(Bundle savedState);
}
