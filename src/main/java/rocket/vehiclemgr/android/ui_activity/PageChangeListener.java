/*
 * Follows swipes in the owner's ViewPager. When a page is selected, it records the index, shares
 * it through the static ViewPagerPage.selectedPage and flips the two indicators. Once scrolling
 * settles, it brings the tab switcher into line, and only at that idle point are the old page item
 * paused and the new one resumed.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ViewPagerPage owner;
    int currentPage;

    PageChangeListener(ViewPagerPage owner) {
        this.owner = owner;
        this.currentPage = 0;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int page) {
        this.currentPage = page;
        ViewPagerPage.selectedPage = page;
        if (ViewPagerPage.selectedPage == 1) {
            owner.page1Indicator.setVisibility(View.GONE);
            owner.page2Indicator.setVisibility(View.VISIBLE);
        } else {
            owner.page2Indicator.setVisibility(View.GONE);
            owner.page1Indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Nothing happens when the tab switcher already shows the current page, so a
                // settle without a page change does not pause and resume the same item.
                if (this.currentPage != owner.tabSwitcher.getSelectedIndex()) {
                    owner.pageItems[owner.tabSwitcher.getSelectedIndex()].onPause();
                    owner.tabSwitcher.setSelectedIndex(this.currentPage);
                    owner.pageItems[this.currentPage].onResume();
                }
                break;
        }
    }
}
