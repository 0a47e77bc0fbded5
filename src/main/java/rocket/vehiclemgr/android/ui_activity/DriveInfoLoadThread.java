/*
 * Worker thread that passes the panel's vehicleUuid and driveRecord to GetAddTourInfo and stores
 * the watch typeface, then posts a message so the panel's handler runs refresh.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.os.Looper;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

class DriveInfoLoadThread extends Thread {
	final DriveInfoPanel panel;

	DriveInfoLoadThread(DriveInfoPanel p) {
		super();
		this.panel = p;
	}

	public void run() {
		super.run();

		Looper.prepare();
		OLMgrCtrl.GetCtrl().mMgrDR.GetAddTourInfo(this.panel.vehicleUuid, this.panel.driveRecord);
		this.panel.watchTypeface = OLMgrCtrl.GetCtrl().getWatchTypeface();
		this.panel.handler.obtainMessage(0, null).sendToTarget();

	}
}
