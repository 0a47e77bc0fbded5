/*
 * Supplies the menu activity's two-page pager: position 0 shows menuView and any other position
 * shows idleView. instantiateItem returns the added view itself as the page key, which is why
 * isViewFromObject can compare the two by identity.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class MgrMenuPagerAdapter extends PagerAdapter {
	final VMActivityMgrMenu menu;
	
	MgrMenuPagerAdapter(VMActivityMgrMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public int getCount() {
		// 菜单页和另一个页面，用于滑动时触发finish()
		return 2;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		View view = null;
		
		if (position == 0) {
			((ViewPager) container).addView(menu.menuView, 0);
			view = menu.menuView;
		}
		else {
			((ViewPager) container).addView(menu.idleView, 0);
			view = menu.idleView;
		}
		
		return view;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		// Removes the view by position rather than by the passed object, mirroring how
		// instantiateItem chose it.
		if (position == 0) {
			((ViewPager) container).removeView(menu.menuView);
		}
		else {
			((ViewPager) container).removeView(menu.idleView);
		}
	}

}
