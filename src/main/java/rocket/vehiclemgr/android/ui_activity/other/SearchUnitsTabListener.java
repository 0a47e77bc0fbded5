package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.TextSelectListener;

/**
 * Segment tab handler that pauses the old page's controller, moves the pager to the new tab,
 * resumes the new controller and records the current page in the activity.
 */
class SearchUnitsTabListener implements TextSelectListener {

    final VMActivitySearchUnits activity;

    SearchUnitsTabListener(VMActivitySearchUnits activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(int oriSel, int newSel) {
        activity.pageControllers[oriSel].onPause();
        activity.viewPager.setCurrentItem(newSel);
        activity.pageControllers[newSel].onResume();
        activity.currentPage = newSel;
    }
}
