/*
 * Feeds the owning PagerPanel's pageViews list to a ViewPager. Each position's view is added to
 * the pager when needed and removed when dropped, and the view itself serves as the page key.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class PageAdapter extends PagerAdapter {
    final PagerPanel owner;

    PageAdapter(PagerPanel owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.pageViews.size();
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(owner.pageViews.get(arg1), 0);

        // Returning the view as the key is what makes the identity check in isViewFromObject
        // match.
        return owner.pageViews.get(arg1);
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(owner.pageViews.get(arg1));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
