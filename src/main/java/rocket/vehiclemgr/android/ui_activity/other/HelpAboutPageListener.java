/*
 * Keeps the help/about activity's segment control and page controllers in step with ViewPager
 * swipes. onPageSelected records the target page here and in the shared static startPage; the
 * controllers are switched over only later, when scrolling settles.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.support.v4.view.ViewPager;

class HelpAboutPageListener implements ViewPager.OnPageChangeListener {
	final VMActivityOtherHelpAbout about;

	HelpAboutPageListener(final VMActivityOtherHelpAbout about) {
		this.about = about;
		this.currentPage = 0;
	}

	int currentPage;
	@Override
	public void onPageSelected(final int arg0) {
		currentPage = arg0;
		VMActivityOtherHelpAbout.startPage = arg0;
	}

	@Override
	public void onPageScrolled(final int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {
		switch (arg0) {
		// State 0 is ViewPager.SCROLL_STATE_IDLE; the old page is paused and the new one resumed
		// only after the swipe ends, and only if the page really changed.
		case 0:
			if (currentPage != about.segmentControl.getSelectedIndex()) {
				about.pageControllers[about.segmentControl.getSelectedIndex()]
						.onPause();
				about.segmentControl.setSelectedIndex(currentPage);
				about.pageControllers[currentPage].onResume();
			}
			break;
		}
	}
}
