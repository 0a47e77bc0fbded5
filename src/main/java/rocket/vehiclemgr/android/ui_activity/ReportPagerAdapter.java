/*
 * PagerAdapter that serves the VMActivityMgrDR pageViews list as pager pages. Each page's key
 * object is the view itself: it is added to the pager when instantiated and removed by position
 * when destroyed.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 公共控件，用来管理页面内容
 */
class ReportPagerAdapter extends PagerAdapter {
	
	// 主体
	final VMActivityMgrDR dr;

	// 管理页面切换显示和数据
	ReportPagerAdapter(final VMActivityMgrDR dr) {
		
		super();
		this.dr = dr;
	}
	
	// 页面数量
	@Override
	public int getCount() {
		
		// pageViews是通过集合把数据取出来显示
		// pageViews在外部赋值
		return this.dr.pageViews.size();
	}

	// 添加页面
	@Override
	public Object instantiateItem(final View arg0, final int arg1) {
		
		((ViewPager)arg0).addView(
				this.dr.pageViews.get(arg1), 0);

		// Returning the view as the key is what lets the identity test in isViewFromObject match a
		// page to its view.
		return this.dr.pageViews.get(arg1);
	}
	
	// 删除页面
	@Override
	public void destroyItem(final View arg0, final int arg1, final Object arg2) {
		
		((ViewPager)arg0).removeView(
				this.dr.pageViews.get(arg1));
	}

	/**
	 * True only when the pager's child view is the very object returned by instantiateItem.
	 */
	@Override
	public boolean isViewFromObject(final View arg0, final Object arg1) {
		
		return arg0 == arg1;
	}
}
