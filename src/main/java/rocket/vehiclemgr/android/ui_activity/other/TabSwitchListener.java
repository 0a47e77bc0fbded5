/*
 * Keeps the two tab radio buttons and the ViewPager in step. Checking rb_btn1 makes cityTab white,
 * gives downloadedTab the indicator colour and shows page 0. rb_btn2 does the reverse and shows
 * page 1. Any other checked id changes nothing.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.graphics.Color;
import android.widget.RadioGroup;

import fji.feop.fdsnvs.R;

class TabSwitchListener implements RadioGroup.OnCheckedChangeListener {
    final VMActivityOtherOfflineMapMgr activity;

    TabSwitchListener(VMActivityOtherOfflineMapMgr activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_btn1:
                activity.cityTab.setTextColor(Color.WHITE);
                activity.downloadedTab.setTextColor(activity.getResources().getColor(R.color.indicator_color));
                // The page indexes are positions in the activity's pageViews, so the first page
                // must be the city list and the second the downloaded list.
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.rb_btn2:
                activity.cityTab.setTextColor(activity.getResources().getColor(R.color.indicator_color));
                activity.downloadedTab.setTextColor(Color.WHITE);
                activity.viewPager.setCurrentItem(1);
                break;
        }
    }
}
