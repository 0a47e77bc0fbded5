/*
 * Shows the activity's pageViews in a ViewPager, one page per view, and uses each view itself as
 * the page key.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class MapPagerAdapter extends PagerAdapter {
    final VMActivityOtherOfflineMapMgr activity;

    MapPagerAdapter(VMActivityOtherOfflineMapMgr activity) {
        this.activity = activity;
    }

    /**
     * The page count follows pageViews live, so the list must not change without notifying the
     * pager.
     */
    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    /**
     * Adds the page view at index 0 and returns that same view, which isViewFromObject later
     * compares by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pageViews.get(position), 0);
        return activity.pageViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returned the view itself as the key.
        return view == object;
    }
}
