/*
 * Keeps the help/about pager in step with a segmented text selector, pausing the previously shown
 * page controller before switching and resuming the newly shown one. The chosen index goes into
 * the static startPage.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.TextSelectListener;

class HelpAboutSegmentListener implements TextSelectListener
{
	final VMActivityOtherHelpAbout helpAbout;

	HelpAboutSegmentListener(
			VMActivityOtherHelpAbout helpAbout)
	{
		super();
		this.helpAbout = helpAbout;
	}

	@Override
	public void onTextSelected(int prevIdx, int nextIdx)
	{
		helpAbout.pageControllers[prevIdx].onPause();
		helpAbout.viewPager.setCurrentItem(nextIdx);
		helpAbout.pageControllers[nextIdx].onResume();
		VMActivityOtherHelpAbout.startPage = nextIdx;
	}
}
