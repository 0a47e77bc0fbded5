/*
 * Load-more callback from the reports list doing the same step as the click handler: in state 1 it
 * fetches the next page. On 0 it sets state 0 and refreshes, on 5 it also stops the list's
 * load-more before ending the search in state 2, and other codes show a failure toast.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.util.Log;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.OnLoadListener;

class SearchLoadListener implements OnLoadListener{
	final VMActivityDiagReportsSearch activity;
	
	SearchLoadListener(VMActivityDiagReportsSearch activity){		
		this.activity=activity;
	}
	
	@Override
	public void onLoad() {		
		Log.e("VMActivityDiagReportsSearch", "onLoad");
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
				activity.listView.stopLoadMore();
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
