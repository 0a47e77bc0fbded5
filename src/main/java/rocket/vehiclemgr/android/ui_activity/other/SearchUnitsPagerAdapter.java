/*
 * Pager adapter over the activity's pageViews list. Each page's key object is its own view, which
 * is why isViewFromObject compares by identity.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class SearchUnitsPagerAdapter extends PagerAdapter {

    final VMActivitySearchUnits activity;

    SearchUnitsPagerAdapter(VMActivitySearchUnits activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count follows the current size of pageViews.
        return activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) activity.pageViews.get(position), 0);
        // Returns the view itself as the key that destroyItem and isViewFromObject later receive.
        return activity.pageViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) activity.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
