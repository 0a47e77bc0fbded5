/*
 * Closes the menu activity once the user has swiped to the second page and the pager settles
 * there: onPageSelected records the page index, and onPageScrollStateChanged checks it only when
 * scrolling goes idle.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class MgrMenuPageListener implements OnPageChangeListener {
	final VMActivityMgrMenu menu;
	int currentPage;
	
	MgrMenuPageListener(VMActivityMgrMenu menu) {
		this.menu = menu;
		this.currentPage = 0;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		switch(state) {
		case ViewPager.SCROLL_STATE_IDLE:
			// Index 1 is the second of the adapter's two pages, so landing on it finishes the
			// menu.
			if (currentPage == 1) {
				menu.finish();
			} 
			break;			
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
	}
}
