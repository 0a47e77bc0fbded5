/*
 * Tab-tap listener for VMActivityMgrDiag. It pauses the old page, moves the pager, resumes the new
 * page and records the new index in the static currentPageIndex.
 */
package rocket.vehiclemgr.android.ui_activity;

class TabSelectListener2 implements TextSelectListener {

	final VMActivityMgrDiag diag;
	
	TabSelectListener2(final VMActivityMgrDiag diag) {

		this.diag = diag;
	}

	@Override
	public void onTextSelected(final int oldPos, final int newPos) {
		
		this.diag.pages[oldPos].onPause();
		this.diag.viewPager.setCurrentItem(newPos);
		this.diag.pages[newPos].onResume();
		VMActivityMgrDiag.currentPageIndex = newPos;
	}
}
