/*
 * Passes every message, whatever its content, to the owner panel's refresh; built with the default
 * constructor, it runs on the thread that created it.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class FuelInfoHandler extends Handler {
	
	final FuelInfoPanel owner;
	WeakReference<FuelInfoPanel> panelRef;
	FuelInfoHandler(FuelInfoPanel owner, FuelInfoPanel p) {
		super();
		this.owner = owner;
		this.panelRef = new WeakReference<FuelInfoPanel>(p);
	}
	
    @Override
	public void handleMessage(Message msg) {
    	this.owner.refresh();
	}
};
