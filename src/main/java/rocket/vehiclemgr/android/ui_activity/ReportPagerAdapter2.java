/*
 * PagerAdapter that shows the VMActivityMgrDiag pageViews list as pager pages. Each view is its
 * own key object, so isViewFromObject is a plain identity test. The count is read from the list on
 * every call, and destroyItem removes the view by position rather than through the passed object.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ReportPagerAdapter2 extends PagerAdapter {
	
	final VMActivityMgrDiag diag;

	ReportPagerAdapter2(final VMActivityMgrDiag diag) {
		
		super();
		this.diag = diag;
	}
	
	@Override
	public int getCount() {
		
		return this.diag.pageViews.size();
	}

	@Override
	public Object instantiateItem(final View arg0, final int arg1) {
		
		((ViewPager)arg0).addView(
				this.diag.pageViews.get(arg1), 0);

		return this.diag.pageViews.get(arg1);
	}

	@Override
	public void destroyItem(final View arg0, final int arg1, final Object arg2) {
		
		((ViewPager)arg0).removeView(
				this.diag.pageViews.get(arg1));
	}

	@Override
	public boolean isViewFromObject(final View arg0, final Object arg1) {
		
		return arg0 == arg1;
	}
}
