/*
 * Shows driving statistics for the selected vehicle over a date range as six swipeable pages, with
 * a six-title segment control kept in step with the pager. onCreate settles the date range,
 * derives searchKind from it, and starts an asynchronous sample search with this activity as the
 * delegate. OnSearchFinished then attaches the pager adapter, loads the samples and moves to the
 * remembered page. The static currentPage carries the selected page across recreation, and
 * onDestroy ends the search for the current vehicle.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLMgrDR;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.PageLifecycle;
import rocket.vehiclemgr.android.ui_activity.SegmentTextTouchListener;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDRSearchStat extends VMBaseActivity implements IOLSearchDelegate{
	
	
	private ImageButton leftBtn;
	private ImageButton rightBtn;
	
	private Date beginDate;
	private Date endDate;
	private int searchKind;
	
	ViewPager viewPager; 
	
	private StatPagerAdapter pagerAdapter = new StatPagerAdapter(this); 
	private StatPageChangeListener pageChangeListener = new StatPageChangeListener(this); 
	
	/**
	 * Slots for the six page controllers, indexed like the segment titles; onResume, onPause and
	 * onDestroy each skip a null slot.
	 */
	PageLifecycle[] pages = new PageLifecycle[6];
	
	private FrameLayout progressLayout;
	
	List<View> pageViews = new ArrayList<View>();
	
	private OLMgrCtrl mgrCtrl;
	private OLMgrDR drMgr;
	private OLMgrUser userMgr;
	
	/**
	 * Being static, the value is shared by every instance of this activity and outlives
	 * recreation; the zero page is never reapplied by the "!= 0" checks below.
	 */
	public static int currentPage = 0;
	SegmentTextTouchListener segment = null;
	
	private final static int segmentTitles[] = new int[]{R.string.VMDRStatSegmentTitle_Mistone,R.string.VMDRStatSegmentTitle_Time,
		R.string.VMDRStatSegmentTitle_TimeSegment, R.string.VMDRStatSegmentTitle_GasUse, R.string.VMDRStatSegmentTitle_GasSpend,
		R.string.VMDRStatSegmentTitle_Behave};
    
    private ControlTitleView titleView;
    private boolean firstResume = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_dr_stat_report);
		
		VehicleMgrApp.instance.addActivity(this);
		progressLayout = (FrameLayout)findViewById(R.id.fl_progress);
		
		viewPager = (ViewPager)this.findViewById(R.id.vp_state_page);		
		View view = this.findViewById( R.id.mysegment );
	    // The segment is built before anything reads it, because onResume, onPause and
	    // shareCurrentPage all index by its selected index.
	    segment = new SegmentTextTouchListener(view, segmentTitles);
		segment.setListener(new SearchStatPageListener(this)); 
		
		// Landscape wires the floating back and share buttons and portrait wires the title bar;
		// any other orientation value wires neither.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {   
		 	//处于横屏     		
		 	//添加浮动按钮及回调
	 		leftBtn = (ImageButton)findViewById( R.id.ib_leftBtn);
	 		rightBtn = (ImageButton)findViewById( R.id.ib_rightBtn);
	 		
	 		leftBtn.setOnClickListener( new SearchStatBackClickListener(this) );
	 		rightBtn.setOnClickListener( new SearchStatShareClickListener(this) );
		}else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {		            
            //处于竖屏 
		 	titleView = (ControlTitleView)findViewById( R.id.ctv_navibar );
			titleView.setLBtnClickCallback( new SearchStatBackClickListener(this) );
			titleView.setRBtnClickCallback( new SearchStatShareClickListener(this) );
        }
		
		// A saved state wins over both the intent and the limited-vehicle rule, so recreation
		// keeps the range and the page the user had.
		if (savedInstanceState != null) {
			beginDate = new Date(savedInstanceState.getLong("ReqParamBeginDate"));
			endDate = new Date(savedInstanceState.getLong("ReqParamEndDate"));
			currentPage = savedInstanceState.getInt("currentPage");
		} 
		else {
			currentPage = 0;
			
			// For a limited vehicle the intent's range is ignored, and the search covers the two
			// days ending now.
			if (OLMgrCtrl.GetCtrl().mMgrUser.IsCurVehicleLimited()){
				endDate = new Date();
				// two days back
				beginDate = new Date(endDate.getTime() - 172800000L);
			}
			else{
				Intent intent = getIntent();
				// Both extras are used as epoch milliseconds; a missing one gives 0, the epoch
				// itself, before the Format calls adjust it.
				long beginSec = intent.getLongExtra("ReqParamBeginDate", 0);
				long endSec = intent.getLongExtra("ReqParamEndDate", 0);
				
				beginDate = new Date(beginSec);
				endDate = new Date(endSec);
				
				beginDate = OLMgrCtrl.GetCtrl().FormatStatBeginDate(beginDate);
				endDate = OLMgrCtrl.GetCtrl().FormatStatEndDate(endDate);
			}
		}
		
		// Must run after both dates are set and before the search starts, since searchKind is
		// passed to BeginSearchSamples.
		computeSearchKind();
		
		mgrCtrl = OLMgrCtrl.GetCtrl();
		drMgr = mgrCtrl.mMgrDR;
		userMgr = mgrCtrl.mMgrUser;
		// Each failure path hides both the spinner and the pager, so only the toast is left; only
		// a started search shows the spinner, which stays until OnSearchFinished.
		if (!mgrCtrl.IsLogined()) {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_LONG);
			progressLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
		}
		else if (!mgrCtrl.IsOnlineLogined()){
			CommonUtil.showToastRes(R.string.User_Info_Offline, Toast.LENGTH_LONG);
			progressLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
		}
		else if (!drMgr.BeginSearchSamples(userMgr.GetCurSelVehicle(), beginDate, endDate, searchKind, this)) {
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
			progressLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
		}else{
			progressLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Only the page under the selected segment is resumed; the other pages keep whatever call
		// they last received.
		if((pages[segment.getSelectedIndex()]!=null)){
			pages[segment.getSelectedIndex()].onResume();
		}
		// On the first resume only, a limited vehicle's device info picks one message. An empty
		// Bluetooth name and address give one toast, an empty name alone gives another, and a set
		// name shows the buy dialog.
		if(firstResume){
			if (OLMgrCtrl.GetCtrl().mMgrUser.IsCurVehicleLimited()){
				 OLVehicleInfo vehicleInfo = new OLVehicleInfo();
				 OLUuid vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
				 OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(vehicleUuid , vehicleInfo);
				if((vehicleInfo.deviceInfo.btName==null || vehicleInfo.deviceInfo.btName.length()==0)
						&&(vehicleInfo.deviceInfo.btAddr==null || vehicleInfo.deviceInfo.btAddr.length()==0))
				{//没有设备
					CommonUtil.showToastRes(R.string.VMVehicleDeviceNoMyDeviceTishi3, Toast.LENGTH_LONG);
				}
				else
				{
					if(vehicleInfo.deviceInfo.btName==null || vehicleInfo.deviceInfo.btName.length()==0){
						CommonUtil.showToastRes(R.string.VMVehicleDeviceNoMyDeviceTishi4, Toast.LENGTH_LONG);
					}
					else{
						CommonUtil.showBuyDialog(this, R.string.VMVehicleDeviceNoMyDeviceTishi1);
					}
				}
			}
		}
		// A page restored from saved state is applied here. If the search has not finished, the
		// pager has no adapter yet, so OnSearchFinished applies the page again.
		if(currentPage!=0){
			segment.setSelectedIndex(currentPage);
			viewPager.setCurrentItem(currentPage);
		}
		firstResume = false;
		
	   //设置屏幕长亮
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
			// The flag is cleared unconditionally in onPause, so it never lasts past the
			// foreground.
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if(pages[segment.getSelectedIndex()]!=null){
			pages[segment.getSelectedIndex()].onPause();
		}
		
		//取消屏幕长亮
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy() {
		// Every non-null page controller is destroyed before the base class teardown and before
		// the search is ended.
		for(int i=0; i<pages.length; i++){
			if((pages[i]!=null)){
				pages[i].onDestroy();
			}
		}
		super.onDestroy();	
		VehicleMgrApp.instance.removeActivity(this);
		// The vehicle is looked up again rather than cached, so this ends the search for whichever
		// vehicle is selected at destruction.
		drMgr.EndSearchSamples(userMgr.GetCurSelVehicle());
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
	  super.onSaveInstanceState(savedInstanceState);
	  
	  savedInstanceState.putLong( "ReqParamBeginDate", beginDate.getTime() );
	  savedInstanceState.putLong( "ReqParamEndDate", endDate.getTime() );
	  // The pager's current item goes under the key that onCreate reads into currentPage, beside
	  // the dates stored as epoch milliseconds.
	  savedInstanceState.putInt( "currentPage", viewPager.getCurrentItem());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	  // Nothing extra is restored here; onCreate already reads the saved bundle.
	  super.onRestoreInstanceState(savedInstanceState);
	  
	}	
	
	void finishPage() {
		this.finish();
	}
	
	void shareCurrentPage() {
		// Nothing is shared while pageViews is empty; otherwise the selected index must lie within
		// pageViews, or get throws.
		if(pageViews.size()>0){
			View view = pageViews.get(segment.getSelectedIndex());
			CommonUtil.shareView(this, view , "");
		} 
	}
	
	void computeSearchKind() {
		// The millisecond difference is divided before the cast, so long ranges fit in an int.
		// Example: 1 day = 86400000 ms, which gives nSecs 86400 and kind 2.
		int nSecs = (int)((endDate.getTime() - beginDate.getTime()) / 1000);
		// 3600*24*100 seconds is 100 days, so ranges up to 100 days give kind 2, longer ones up to
		// the second limit give kind 1, and anything beyond gives kind 0. Example: a 30-day range
		// is 2592000 seconds, which gives kind 2.
		if (nSecs <= 3600*24*100) {
			searchKind = 2;
			
		} else if (nSecs <= 259200000) {
			searchKind = 1;
			
		} else {
			searchKind = 0;
			
		}
	}
	
	void loadSamples() {
		ArrayList samples = new ArrayList<>();
		OLUuid uuid = userMgr.GetCurSelVehicle();
		int n = drMgr.GetSearchSamplesCnt(uuid);
		
		for (int i=0; i<n; i++) {
			samples.add(drMgr.GetSearchSamplesByIdx(uuid, i));
		}
		
		
		getLayoutInflater();	
	}
	
	@Override
	public void OnSearchFinished(int nRet) {
		// Codes 0 and 12 both count as success; any other code hides the pager and reports
		// failure.
		if (nRet != 0 && nRet != 12) {
			progressLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
		} else {
			progressLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			// The adapter and page listener are attached only here, so the pager has no pages
			// until a search succeeds.
			viewPager.setAdapter( pagerAdapter );
			viewPager.setOnPageChangeListener( pageChangeListener );
			
			loadSamples();
			
			pagerAdapter.notifyDataSetChanged();
			// The pager first follows the segment, then a remembered non-zero page overrides both.
			viewPager.setCurrentItem(segment.getSelectedIndex());
			if(currentPage!=0){
				segment.setSelectedIndex(currentPage);
				viewPager.setCurrentItem(currentPage);
			}
		}
	}
	
	@Override
	public void OnSearchPicUpdate(int nIndex, boolean bUpdated) {
	}
}
