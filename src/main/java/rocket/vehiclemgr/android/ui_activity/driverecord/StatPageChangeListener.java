package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.support.v4.view.ViewPager;

/**
 * Keeps the segment control in step with swipes on the stats pager. Once a swipe settles on
 * another page, the page that was showing is paused and the new one resumed; pages that do not
 * exist yet are skipped.
 */
class StatPageChangeListener implements ViewPager.OnPageChangeListener {
	final VMActivityDRSearchStat statActivity;
	/**
	 * Starts at 0 to match the pager's first page before any selection arrives.
	 */
	private int currentPage = 0;

	StatPageChangeListener(VMActivityDRSearchStat a) { statActivity = a; }

	@Override
	public void onPageSelected(int position) {
		// Only recorded here; the segment and the pages follow when scrolling is idle.
		currentPage = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		int shown = statActivity.segment.getSelectedIndex();
		// If currentPage equals the segment index, that page is already active, so settling back
		// on the same page does nothing.
		if (state == ViewPager.SCROLL_STATE_IDLE && currentPage != shown) {
			if (statActivity.pages[shown] != null) {
				statActivity.pages[shown].onPause();
			}
			// The segment moves between the pause and the resume, so the old index is used only to
			// pause the page that was showing.
			statActivity.segment.setSelectedIndex(currentPage);
			if (statActivity.pages[currentPage] != null) {
				statActivity.pages[currentPage].onResume();
			}
		}
	}
}
