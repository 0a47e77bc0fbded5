/*
 * Lists the repair sessions of the currently selected vehicle, fetched page by page through the
 * user manager's asynchronous search. onCreate wires the title bar and list, fixes the search
 * window, and calls searchSessions. The manager later reports back through OnSearchFinished, which
 * copies newly returned records into sessionStore and refreshes the adapter. searchState records
 * whether another page may still be requested, and onDestroy ends the search for the same vehicle
 * uuid that began it.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLSPRepairSession;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivitySPCenterRepair extends VMBaseActivity  implements IOLSearchDelegate
{	
	/**
	 * Lower bound of the search window, set to the epoch in onCreate so that no earlier session is
	 * excluded by date.
	 */
	private Date beginDate;
	/**
	 * Upper bound, fixed at the moment onCreate ran; sessions created after that lie outside the
	 * window until the activity is created again.
	 */
	private Date endDate;
	
	/**
	 * Captured once in onCreate and reused for the begin, result-lookup and end calls, so every
	 * call addresses the same search.
	 */
	OLUuid vehicleUuid;
	
	private OLMgrCtrl		mgrCtrl;
	OLMgrUser	mgrUser;
	
	/*************************
	 * 1. 绑定控件.
	 *************************/
	private ControlTitleView titleView;
	private ListView listView;
	
	/*************************
	 * 2. 数据
	 *************************/
	RepairSessionList sessionStore;
	
	/*************************
	 * 3. 其他
	 *************************/
	LayoutInflater inflater = null;
	SpRepairRecordAdapter sessionAdapter;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	View searchingView;
	View searchMoreView;
	
	// 0: not searched yet, 1: more results available, 2: finished or failed
	int searchState = 0;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sp_center_repair_maintain);
		VehicleMgrApp.instance.addActivity(this);
		
		/*************************
		 * 1. OLLogic.
		 *************************/
		mgrCtrl = OLMgrCtrl.GetCtrl();
		mgrUser = mgrCtrl.mMgrUser;

		
		/*************************
		 * 2. 获取车辆
		 *************************/
		// get selected
		vehicleUuid = mgrUser.GetCurSelVehicle();
		
		/*************************
		 * 3. 绑定控件/设置控件属性/设置控件响应.
		 *************************/
		// title view.
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		titleView.setLBtnClickCallback(new SPCenterRepairBackListener(this));
		titleView.setRBtnClickCallback(new SPCenterRepairAddListener(this));

		// session store.
		sessionStore = new RepairSessionList(this);
		beginDate 		= new Date(0);
		endDate 		= new Date();
		
		// list view.
		inflater 		= LayoutInflater.from(this);
		listView 		= (ListView) findViewById(R.id.list_record);
		sessionAdapter 	= new SpRepairRecordAdapter(this);
		listView.setAdapter(sessionAdapter);
		listView.setOnItemClickListener(new SPCenterRepairItemClickListener(this));
		
		/*************************
		 * 4. 开始查询
		 *************************/
		searchState = 0;
		// Runs straight away with searchState reset to 0; any refusal inside searchSessions moves
		// it directly to 2.
		this.searchSessions();
			
	}
	
	/**
	 * Asks for up to 20 records per page for vehicleUuid, with this activity as the delegate that
	 * receives the results. Each of the three refusals (not logged in, logged in only offline,
	 * begin call rejected) shows a toast and sets searchState to 2. Only a successful begin
	 * inflates the searching and load-more rows and wires the load-more button.
	 */
	public void searchSessions()
	{
		if (!mgrCtrl.IsLogined())
		{
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_LONG);
			searchState = 2;
		}
		else if (!mgrCtrl.IsOnlineLogined())
		{
			CommonUtil.showToastRes(R.string.User_Info_Offline, Toast.LENGTH_LONG);
			searchState = 2;
		}
		else if (!mgrUser.SearchRepairSessionsBegin(vehicleUuid, 20, beginDate, endDate, this))
		{
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
			searchState = 2;
		}
		else
		{
			searchingView = inflater.inflate(R.layout.list_item_searching, null);
			searchMoreView = inflater.inflate(R.layout.list_item_search, null);
			Button btnMoreBtn = (Button) searchMoreView.findViewById(R.id.btn_next);
			btnMoreBtn.setOnClickListener(new SPCenterRepairMoreListener(this));
		}
				
	}
	
	/*************************
	 * 系统按钮
	 *************************/
    @Override
    protected void onResume() 
    {
        super.onResume();
        MobclickAgent.onResume(this);
        
        // Keep-screen-on is added only when the user setting asks for it; onPause clears it every
        // time, so the flag never outlives the foreground period.
        if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
        {
        	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    @Override
    protected void onPause() 
    {
        super.onPause();
        MobclickAgent.onPause(this);    
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	
    	// Called whether or not searchSessions actually started a search.
    	mgrUser.SearchRepairSessionsEnd(vehicleUuid);
    	VehicleMgrApp.instance.removeActivity(this);
    }
	
	/*************************
	 * implements IOLSearchDelegate
	 *************************/
	@Override
	public void OnSearchFinished(int result)
	{
		// Result 0 leaves searchState at 1 so more can be requested, and 5 is treated as the end
		// of the enumeration (state 2); both then merge records. -21 and any other code only show
		// a toast and leave searchState unchanged.
		switch (result) 
		{
		case 0:
		case 5:
		{
			if (result == 5) 
			{
				searchState = 2;
				CommonUtil.showToastRes(R.string.OLI_Ret_SEARCH_ENUM_FINISH, Toast.LENGTH_SHORT);
			}
			else { searchState = 1; }
			
			// store session.
			int retCnt = mgrUser.GetSearchRepairSessionsRetRecordCnt(vehicleUuid);
			// A zero count ends searching even when result was 0, so the state never stays at 1
			// for an empty result.
			if (retCnt == 0) 
			{	
				CommonUtil.showToastRes(R.string.VMNoSearchRet, Toast.LENGTH_SHORT);
				searchState = 2;
				break; 
			}
			
			// The manager's count is treated as a running total, so only indices from the current
			// store size upward are appended. For example, with 20 stored and retCnt 40, indices
			// 20 to 39 are added and nothing is duplicated.
			int olCnt = sessionStore.size();
			if (olCnt != retCnt)
			{
				for (int i=olCnt; i<retCnt; i++)
				{
					OLSPRepairSession session = mgrUser.GetSearchRepairSessionsRetRecordByIdx(vehicleUuid,i);
					sessionStore.addSession(session);
				}
			}
			
				
			break;
		}
		case -21: CommonUtil.showToastRes(R.string.OLI_Ret_net_error, Toast.LENGTH_LONG); break;
		default: 
		{
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
			break;
		}
		}
		
		// Reached after every outcome, including the early break for an empty result and the error
		// toasts.
		sessionAdapter.notifyDataSetChanged();
	}
	@Override
	public void OnSearchPicUpdate(int result, boolean exist)
	{
		// nothing.
	}
}
