/*
 * Tab-tap listener for VMActivityMgrDR. It pauses the old page, moves the pager to the new index,
 * resumes the new page and stores the index in the static pageIndex.
 */
package rocket.vehiclemgr.android.ui_activity;

/**
 * 上方切换按钮事件
 */
class TabSelectListener implements TextSelectListener {

	final VMActivityMgrDR dr;
	
	// 标签按钮触发
	TabSelectListener(final VMActivityMgrDR dr) {

		this.dr = dr;
	}

	@Override
	public void onTextSelected(final int oldPos, final int newPos) {
		
		this.dr.pages[oldPos].onPause();
		this.dr.viewPager.setCurrentItem(newPos);
		this.dr.pages[newPos].onResume();
		VMActivityMgrDR.pageIndex = newPos;
	}
}
