/*
 * Click handler that flips the Baidu map's traffic layer and swaps the button image to match: the
 * selected image when traffic is shown, the normal one when it is hidden. The map's own state
 * decides which way it flips.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

import fji.feop.fdsnvs.R;

class TrafficToggleClickListener implements View.OnClickListener {
    final VMActivityOtherMap activity;

    TrafficToggleClickListener(VMActivityOtherMap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.baiduMap.isTrafficEnabled()) {
            activity.baiduMap.setTrafficEnabled(false);
            activity.itsButton.setImageResource(R.drawable.selector_map_its);
        } else {
            activity.baiduMap.setTrafficEnabled(true);
            activity.itsButton.setImageResource(R.drawable.selector_map_its_seled);
        }
    }
}
