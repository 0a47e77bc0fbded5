/*
 * Handles tab taps: it flips the indicators to the new tab, pauses the old page item, moves the
 * pager, resumes the new item and records the tab in the static ViewPagerPage.selectedPage. Both
 * positions index pageItems, so they must be 0 or 1.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class PageSwitchListener implements LayoutSelectListener {

    PageSwitchListener(ViewPagerPage owner) {
        this.owner = owner;
    }

    final ViewPagerPage owner;

    @Override
    public void onLayoutSelected(int oldSelPos, int newSelPos) {
        if (newSelPos == 1) {
            owner.page1Indicator.setVisibility(View.GONE);
            owner.page2Indicator.setVisibility(View.VISIBLE);
        } else {
            owner.page2Indicator.setVisibility(View.GONE);
            owner.page1Indicator.setVisibility(View.VISIBLE);
        }
        owner.pageItems[oldSelPos].onPause();
        owner.pager.setCurrentItem(newSelPos);
        owner.pageItems[newSelPos].onResume();
        ViewPagerPage.selectedPage = newSelPos;
    }
}
