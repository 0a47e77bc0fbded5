/*
 * Forwards each click on the version text to AboutPage.onVersionClick, which counts the taps.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class VersionClickListener implements View.OnClickListener {

	final AboutPage page;
	
	VersionClickListener(AboutPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View version) {
		page.onVersionClick();
	}
}
