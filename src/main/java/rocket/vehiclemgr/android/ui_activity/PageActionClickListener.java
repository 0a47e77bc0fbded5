/*
 * Top-right title button listener whose action depends on the page selected in the segment
 * control. Index 3 refreshes that page's list, and any other index shares the view of the selected
 * page with an empty text.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * 右上角事件
 */
class PageActionClickListener implements View.OnClickListener {

	final VMActivityMgrDR dr;
	
	//右上角按钮
	PageActionClickListener(final VMActivityMgrDR dr) {

		this.dr = dr;
	}
	
	@Override
	public void onClick(final View v) {
		
		switch (this.dr.segmentControl.getSelectedIndex()) {
			// pages[3] must be a TourStatFragment, or the cast throws ClassCastException.
			case 3:
				((TourStatFragment)this.dr.pages[
				         this.dr.segmentControl.getSelectedIndex()]).refreshList();
				break;
            default:
            	// 其他页面执行分享
            	CommonUtil.shareView(this.dr,
        				this.dr.pageViews.get(this.dr.segmentControl.getSelectedIndex()), "");
		}
	}
}
