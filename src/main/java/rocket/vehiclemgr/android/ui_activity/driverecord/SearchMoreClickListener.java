/*
 * Loads the next page of tour results when clicked while state is 1, the state in which
 * TourListAdapter2 shows this footer. A result of 0 switches to state 0 and the loading footer,
 * and 5 ends paging in state 2 with no footer. Other codes only show a failure toast.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;
import android.widget.Toast;

import fji.feop.fdsnvs.R;

class SearchMoreClickListener implements View.OnClickListener
{
	final VMActivityDRSearchTour activity;

	SearchMoreClickListener(VMActivityDRSearchTour act) { this.activity = act; }

	@Override
	public void onClick(View view)
	{
		// 按下后不能再次搜索
		if (activity.state == 1)
		{
			int ret = activity.drMgr.NextSearchTours(activity.vehicleUuid);
			if (ret == 0) {
				activity.state = 0;
				activity.adapter.notifyDataSetChanged();
			} else if (ret == 5) {
				activity.state = 2;
				activity.adapter.notifyDataSetChanged();
				// 已经搜索结束
				rocket.vehiclemgr.android.CommonUtil.showToastRes(R.string.OLI_Ret_SEARCH_ENUM_FINISH, Toast.LENGTH_SHORT);
			} else {
				rocket.vehiclemgr.android.CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
			}
		}
	}
}
