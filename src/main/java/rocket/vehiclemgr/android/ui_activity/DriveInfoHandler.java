/*
 * Passes every message, whatever its content, to the owner panel's refresh; built with the default
 * constructor, it runs on the thread that created it.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class DriveInfoHandler extends Handler {
	
	final DriveInfoPanel owner;
	WeakReference<DriveInfoPanel> panelRef;
	DriveInfoHandler(DriveInfoPanel owner, DriveInfoPanel p) {
		super();
		this.owner = owner;
		this.panelRef = new WeakReference<DriveInfoPanel>(p);
	}
	
    @Override
	public void handleMessage(Message msg) {
    	this.owner.refresh();
	}
};
