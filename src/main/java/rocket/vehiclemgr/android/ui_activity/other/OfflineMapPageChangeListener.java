package rocket.vehiclemgr.android.ui_activity.other;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import fji.feop.fdsnvs.R;

/**
 * Keeps the offline map manager's two tabs in step with its pager. When a page is selected it
 * checks the matching radio button, colors that tab's text white and gives the other tab the
 * indicator color.
 */
class OfflineMapPageChangeListener implements ViewPager.OnPageChangeListener
{
	final VMActivityOtherOfflineMapMgr activity;
	
	OfflineMapPageChangeListener(
			VMActivityOtherOfflineMapMgr vmActivityOtherOfflineMapMgr)
	{
		super();
		this.activity = vmActivityOtherOfflineMapMgr;
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onPageSelected(int state)
	{
		// The argument is the selected page index. Page 0 is the city tab, and every other index
		// falls to the downloaded tab.
		switch (state)
		{
		case 0:
			activity.tabGroup.check(R.id.rb_btn1);
			activity.cityTab.setTextColor(Color.WHITE);
			activity.downloadedTab.setTextColor(activity.getResources().getColor(
					R.color.indicator_color));
		break;
		default:
			activity.tabGroup.check(R.id.rb_btn2);
			activity.cityTab.setTextColor(activity.getResources().getColor(
					R.color.indicator_color));
			activity.downloadedTab.setTextColor(Color.WHITE);
		break;
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}
}
