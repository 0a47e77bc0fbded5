package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.os.Message;

/**
 * Sends message 1 to the activity handler about once a second. The loop ends when the
 * thread is interrupted.
 */
class RefreshThread extends Thread {
	final VMActivityCurInfoFullScreen activity;
	
	RefreshThread(VMActivityCurInfoFullScreen a) { activity = a; }
	
	public void run() {
		while(true) {
			try {
				Message msg = new Message();
				msg.what = 1;
				activity.handler.sendMessage(msg);
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
