/*
 * Handles taps on the warning segment control: pauses the previous page, moves the pager, resumes
 * the selected page and records it as lastPage.
 */
package rocket.vehiclemgr.android.ui_activity;

class WarnPageSwitchListener implements TextSelectListener {
    final VMActivityMgrWarn warn;

    WarnPageSwitchListener(VMActivityMgrWarn vmActivityMgrWarn) {
        warn = vmActivityMgrWarn;
    }

    @Override
    public void onTextSelected(int preIdx, int selIdx) {
        warn.pages[preIdx].onPause();
        warn.viewPager.setCurrentItem(selIdx);
        warn.pages[selIdx].onResume();

        VMActivityMgrWarn.lastPage = selIdx;
    }
}
