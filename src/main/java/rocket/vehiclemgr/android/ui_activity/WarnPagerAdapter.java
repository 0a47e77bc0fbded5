/*
 * Serves the prebuilt views in the warning activity's pageViews list as ViewPager pages; each page
 * object is the view itself.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class WarnPagerAdapter extends PagerAdapter {
    final VMActivityMgrWarn warn;

    WarnPagerAdapter(VMActivityMgrWarn vmActivityMgrWarn) {
        warn = vmActivityMgrWarn;
    }

    @Override
    public int getCount() {
        return warn.pageViews.size();
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(warn.pageViews.get(arg1), 0);
        return warn.pageViews.get(arg1);
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(warn.pageViews.get(arg1));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
