/*
 * Handles a load-more click: only when searchState is 1 does it ask the diag manager for the next
 * page. Result 0 moves to state 0 and refreshes the list, 5 ends the search in state 2 with a
 * toast, and any other code shows a failure toast and stays in state 1 so it can be retried.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SearchClickListener implements View.OnClickListener{
	final VMActivityDiagReportsSearch activity;
	
	SearchClickListener(VMActivityDiagReportsSearch activity){		
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// Load more		
		if(activity.searchState==1){			
			//搜索
			int r=activity.mgrDiag.NextSearchReports();
			if(r==0){
				//成功
				activity.searchState=0;
				activity.adapter.notifyDataSetChanged();												
			}
			else if(r==5){
				// 搜索完结
				activity.searchState=2;//搜索结束
				activity.adapter.notifyDataSetChanged();
				CommonUtil.showToastRes(R.string.OLI_Ret_SEARCH_ENUM_FINISH,0);
			}
			else {
				// 失败		
				CommonUtil.showToastRes(R.string.OLI_Ret_failed,1);
			}
		}			
	}
	
}
