/*
 * Pager adapter whose pages are the views in the stats activity's pageViews list. Each page view
 * is itself the key returned by instantiateItem, so isViewFromObject is an identity check, and
 * destroyItem removes the view at that position. The page count follows the current size of that
 * list.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class StatPagerAdapter extends PagerAdapter {
	final VMActivityDRSearchStat statActivity;
	
	 StatPagerAdapter(VMActivityDRSearchStat a) { statActivity = a; }

	@Override
	public int getCount() {
		return statActivity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(statActivity.pageViews.get(position), 0);
        return statActivity.pageViews.get(position);
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(statActivity.pageViews.get(position));
	}
	
}
