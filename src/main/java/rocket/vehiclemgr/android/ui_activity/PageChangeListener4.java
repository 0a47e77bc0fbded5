/*
 * Swipe listener for the VMActivityMgrDiag pager. It records the selected index in currentPage and
 * the static currentPageIndex. When scrolling goes idle, it pauses the page the segment control
 * still shows, moves the segment to the recorded index and resumes that page.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.ViewPager;

class PageChangeListener4 implements ViewPager.OnPageChangeListener {
	
	final VMActivityMgrDiag diag;
	int currentPage;
	
	PageChangeListener4(final VMActivityMgrDiag diag) {
		
		this.diag = diag;
		this.currentPage = 0;
	}
	
	@Override
	public void onPageSelected(final int position) {
		
		this.currentPage = position;
		VMActivityMgrDiag.currentPageIndex = position;
	}
	
	@Override
	public void onPageScrolled(
			final int arg0, final float arg1, final int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		
		switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				// Example: swiping from 2 to 1 pauses pages[2] and resumes pages[1]. When the
				// segment already shows the swiped-to page, no pause or resume happens twice.
				if (this.currentPage != this.diag.segmentControl.getSelectedIndex()) {
					this.diag.pages[this.diag.segmentControl.getSelectedIndex()].onPause();
					this.diag.segmentControl.setSelectedIndex(this.currentPage);
					this.diag.pages[this.currentPage].onResume();
				}
			default:
				break;
		}
	}
}
