/*
 * Handles a tab chosen in the segment switcher. It shows the indicator for the new tab, pauses the
 * old page, moves the pager, resumes the new page and records the choice in the shared static
 * selectedPage. Any index other than 1 shows the first indicator.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

/*
* PageSelect Listener
*/
class PageSelectListener implements LayoutSelectListener {
    final PagerPanel owner;
    PageSelectListener(PagerPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutSelected(int oldSelect, int newSelect) {
        if(newSelect == 1){
            owner.page1Indicator.setVisibility(View.GONE);
            owner.page2Indicator.setVisibility(View.VISIBLE);
        }else{
            owner.page2Indicator.setVisibility(View.GONE);
            owner.page1Indicator.setVisibility(View.VISIBLE);
        }
        owner.pages[oldSelect].onPause();
        owner.pager.setCurrentItem(newSelect);
        owner.pages[newSelect].onResume();
        PagerPanel.selectedPage = newSelect;
    }
}
