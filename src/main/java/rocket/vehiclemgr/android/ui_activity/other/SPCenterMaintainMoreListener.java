/*
 * Asks for more maintenance sessions when the load-more row is clicked, but only while the
 * activity's status is 1. A next page sets status to 0. An ended search sets status to 2 and shows
 * a finish toast. If both calls fail, a failure toast appears and status stays 1 for another try.
 * Each change is followed by notifyDataSetChanged so the extra row matches the status.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.Toast;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SPCenterMaintainMoreListener implements View.OnClickListener {

    final VMActivitySPCenterMaintain activity;

    SPCenterMaintainMoreListener(VMActivitySPCenterMaintain activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other status ignores the click, so no duplicate request starts while status is 0 or
        // 2.
        if (activity.status == 1) {
            if (activity.mgrUser
                    .SearchMaintainSessionsNext(activity.vehicleId)) {
                activity.status = 0;
                activity.adapter.notifyDataSetChanged();
            } else if (activity.mgrUser
                    .SearchMaintainSessionsEnd(activity.vehicleId)) {
                // Status 2 drops the extra row because the adapter adds it only for 0 and 1.
                activity.status = 2;
                activity.adapter.notifyDataSetChanged();
                CommonUtil
                        .showToastRes(
                                R.string.OLI_Ret_SEARCH_ENUM_FINISH,
                                Toast.LENGTH_SHORT);
            } else {
                CommonUtil.showToastRes(R.string.OLI_Ret_failed,
                        Toast.LENGTH_LONG);
            }
        }
    }
}
