/*
 * Handles the disconnect thread's finish message (what 0) by hiding the page's progress dialog,
 * speaking a disconnected notice and refreshing the status panel. The page is held weakly; once it
 * is collected, only the spoken notice runs. Any other message code still refreshes the status
 * panel.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.os.Handler;
import android.os.Message;

import fji.feop.fdsnvs.R;

import java.lang.ref.WeakReference;

import rocket.vehiclemgr.android.VehicleMgrApp;

//disconnect handler class
class DisconnectHandler extends Handler {
	WeakReference<VehicleMgrMenu> pageRef;
	DisconnectHandler(VehicleMgrMenu p) {
		this.pageRef=new WeakReference<VehicleMgrMenu>(p);
	}
	@Override
	public void handleMessage(Message msg) {
		final VehicleMgrMenu p=this.pageRef.get();
		switch(msg.what) {
		case 0:
			//disconnect finished
			if(p!=null) p.progressDialog.hide();
			VehicleMgrApp.speakCtrl.speak(1,VehicleMgrMenu.activity.getResources().getString(R.string.DisConnected));
			break;
		}
		if(p!=null) p.statusPart.refreshVehicle();
	}
}
