/*
 * Asks for more help sessions when the load-more row is clicked. On a next page the activity's
 * status becomes 0, the searching row. Once the search reports its end, status becomes 2. If both
 * calls fail, status stays at 1 with a failure toast, so the row can be clicked again. Each status
 * change is followed by notifyDataSetChanged, so the adapter's extra row follows it.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.Toast;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SPCenterHelpMoreListener implements View.OnClickListener {

    final VMActivitySPCenterHelp activity;

    SPCenterHelpMoreListener(
            VMActivitySPCenterHelp activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks in any other status do nothing, so no second request starts while status is 0 or
        // 2.
        if (activity.status == 1) {
            if (activity.mgrUser
                    .SearchSuccorSessionsNext(activity.vehicleId)) {
                activity.status = 0;
                activity.adapter.notifyDataSetChanged();
            } else if (activity.mgrUser
                    .SearchSuccorSessionsEnd(activity.vehicleId)) {
                // Status 2 removes the extra row, since getCount adds it only for 0 and 1.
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
