/*
 * Pager adapter over the owner's prebuilt page views: each position adds the existing view to the
 * pager and uses that view as its own key, so isViewFromObject is an identity test and destroyItem
 * just detaches the view. pageViews must be filled before the adapter is set, since getCount reads
 * its size.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class PagePagerAdapter extends PagerAdapter {
    final ViewPagerPage owner;

    PagePagerAdapter(ViewPagerPage owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.pageViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(owner.pageViews.get(position), 0);
        return owner.pageViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(owner.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
