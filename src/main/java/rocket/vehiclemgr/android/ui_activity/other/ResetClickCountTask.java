/*
 * Timer task that sets AboutPage's shared tap counter back to zero when it fires.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import java.util.TimerTask;

class ResetClickCountTask extends TimerTask {

	final AboutPage page;
	
	ResetClickCountTask(AboutPage page) {
		this.page = page;
	}
	
	@Override
	public void run() {
		AboutPage.clickCount = 0;
	}
}
