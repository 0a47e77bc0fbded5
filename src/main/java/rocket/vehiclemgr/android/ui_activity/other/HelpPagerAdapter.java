/*
 * Supplies a ViewPager with pages taken from the help/about activity's pageViews list.
 * instantiateItem adds the view at a position to the pager and returns that same view as the page
 * key, so isViewFromObject can match by identity; destroyItem removes the view at that position
 * again.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class HelpPagerAdapter extends PagerAdapter
{

    final VMActivityOtherHelpAbout activity;

    HelpPagerAdapter(
            VMActivityOtherHelpAbout activity)
    {
        super();
        this.activity = activity;
    }

    //获取当前窗体界面数
    @Override
    public int getCount()
    {
        // The count is read live from the activity's list, so the pager only sees changes after it
        // is told its data changed.
        return activity.pageViews.size();
    }

    //用于判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == (object);
    }

    //创建view
    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager) container).addView(activity.pageViews.get(position), 0);
        return activity.pageViews.get(position);
    }

    //销毁view
    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView(activity.pageViews.get(position));
    }
}
