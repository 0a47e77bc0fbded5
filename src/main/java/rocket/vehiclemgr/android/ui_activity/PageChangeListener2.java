/*
 * Keeps a PagerPanel's tab switcher, indicators and page lifecycle in step with swipes.
 * onPageSelected records the new index and swaps the indicators at once, while the pause and
 * resume hand-off waits until scrolling settles.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    final PagerPanel owner;
    int currentPage;

    PageChangeListener2(PagerPanel owner) {
        this.owner = owner;
        currentPage = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // 滑动停止后切换当前页面
            case 0:
                if (currentPage != owner.tabSwitcher.getSelectedIndex()) {
                    owner.pages[owner.tabSwitcher.getSelectedIndex()].onPause();
                    owner.tabSwitcher.setSelectedIndex(currentPage);
                    owner.pages[currentPage].onResume();
                }
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        currentPage = index;
        // Written to the static so that a later PagerPanel onViewReady reopens this page.
        PagerPanel.selectedPage = index;
        if (PagerPanel.selectedPage == 1) {
            owner.page1Indicator.setVisibility(View.GONE);
            owner.page2Indicator.setVisibility(View.VISIBLE);
        } else {
            owner.page2Indicator.setVisibility(View.GONE);
            owner.page1Indicator.setVisibility(View.VISIBLE);
        }
    }
}
