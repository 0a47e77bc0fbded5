/*
 * Asks for more repair sessions when the load-more row is clicked, acting only while the
 * activity's searchState is 1. A next page for vehicleUuid sets searchState to 0. An ended search
 * sets it to 2 and shows a finish toast. If both calls fail, a failure toast appears and the state
 * stays 1 for a retry. Each change is followed by notifying sessionAdapter so its extra row
 * follows.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.Toast;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SPCenterRepairMoreListener implements View.OnClickListener {

    final VMActivitySPCenterRepair activity;

    SPCenterRepairMoreListener(VMActivitySPCenterRepair activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks in any other state do nothing, so no duplicate request starts while the state is
        // 0 or 2.
        if (activity.searchState == 1) {
            if (activity.mgrUser.SearchRepairSessionsNext(activity.vehicleUuid)) {
                activity.searchState = 0;
                activity.sessionAdapter.notifyDataSetChanged();
            } else if (activity.mgrUser
                    .SearchRepairSessionsEnd(activity.vehicleUuid)) {
                activity.searchState = 2;
                activity.sessionAdapter.notifyDataSetChanged();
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
