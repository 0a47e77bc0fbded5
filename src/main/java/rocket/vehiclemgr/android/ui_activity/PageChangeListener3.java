/*
 * Swipe listener for the VMActivityMgrDR pager that keeps the segment control and the page
 * lifecycle in step. onPageSelected only records the index. The pause/resume switch waits until
 * scrolling goes idle.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.ViewPager;

/**
 * 左右滑动事件
 */
class PageChangeListener3 implements ViewPager.OnPageChangeListener {
	
	final VMActivityMgrDR dr;
	int currentPage;
	
	// 分页界面切换
	PageChangeListener3(final VMActivityMgrDR dr) {
		
		this.dr = dr;
		this.currentPage = 0;
	}
	
	// 触发页面切换事件
	@Override
	public void onPageSelected(final int position) {
		
		// 当前页码
		this.currentPage = position;
		VMActivityMgrDR.pageIndex = position;
	}
	
	@Override
	public void onPageScrolled(
			final int arg0, final float arg1, final int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		
		switch (state) {
			// 页面切换结束后的状态回调
			case ViewPager.SCROLL_STATE_IDLE:
				// Example: swiping from page 0 to 1 leaves the segment on 0, so page 0 is paused,
				// the segment moves to 1 and page 1 resumes. If the two indices already match,
				// nothing runs.
				if (this.currentPage != this.dr.segmentControl.getSelectedIndex()) {
					this.dr.pages[this.dr.segmentControl.getSelectedIndex()].onPause();
					this.dr.segmentControl.setSelectedIndex(this.currentPage);
					this.dr.pages[this.currentPage].onResume();
				}
			default:
				break;
		}
	}
}
