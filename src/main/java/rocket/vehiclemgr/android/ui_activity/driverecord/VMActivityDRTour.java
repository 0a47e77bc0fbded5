/*
 * Shows one recorded tour of a vehicle in a three-page pager with map, detail and statistics
 * pages. onCreate takes the vehicle uuid and tour sample from saved state or from the launching
 * intent, then asks OLMgrDR to open the tour. If that fails, it starts a download with this
 * activity as the delegate, and OnSearchFinished builds the pager later. Lifecycle and result
 * calls are passed on to whichever sub pages are registered in subPages, and the static
 * currentPage carries the selected page across recreation. Leaving through back or the left button
 * goes through finishTour, which ends the tour and download and drops the saved map state.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLMgrDR;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.ControlViewPager;
import rocket.vehiclemgr.android.ui_activity.PageLifecycle;
import rocket.vehiclemgr.android.ui_activity.SegmentTextTouchListener;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 行车详情界面
 *
 */
public class VMActivityDRTour extends VMBaseActivity implements BaiduMap.SnapshotReadyCallback, IOLSearchDelegate {
	/**
	 * Static, so it outlives the instance: onSaveInstanceState writes it, a restore reads it back,
	 * and a launch from an intent resets it to 0.
	 */
	public static int currentPage = 0;		//当前页数

	/**
	 * The order fixes the segment indices as 0 map, 1 detail and 2 statistics, and
	 * shareCurrentPage depends on it.
	 */
	private static final int[] segmentTitles = {
		R.string.VMDRTour_Segment_Map,
		R.string.VMDRTour_Segment_Detail,
		R.string.VMDRTour_Segment_Stat
	};
	
	private OLUuid vehicleUuid;
	OLTourSample tourSample;
	
	private ControlTitleView titleView;
	private FrameLayout progressLayout;		//载入界面
	ControlViewPager viewPager;		//页数显示控件
	private ImageButton leftButton;        //横屏左边按钮
	private ImageButton rightButton;     //横屏右边按钮
	
	private OLMgrCtrl mgrCtrl;
	OLMgrDR mgrDR;
	
	private TourPagerAdapter pagerAdapter = new TourPagerAdapter(this);			//页数适配器
	private TourPageChangeListener pageChangeListener = new TourPageChangeListener(this);	//页数发生改变时的监听器
	
	/**
	 * Both arrays hold one slot per segment and stay null until a page registers itself, so every
	 * loop over them skips null entries.
	 */
	PageLifecycle[] subPages = new PageLifecycle[3];
	View[] segmentViews = new View[3];
	
	SegmentTextTouchListener segmentControl = null;
	
	private boolean ready = true;
	/**
	 * Set by finishTour and onDestroy, and checked in onPause to decide whether the map page's
	 * saved state is dropped.
	 */
	private boolean closing = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//设置屏幕显示
		setContentView(R.layout.activity_dr_tour);
		
		VehicleMgrApp.instance.addActivity(this);
		
		OLMgrCtrl.GetCtrl().AddListener(this);
		
		closing = false;
		//加载本页面要用到的数据
		progressLayout = (FrameLayout)findViewById(R.id.fl_progress);
		viewPager = (ControlViewPager)findViewById(R.id.vp_state_page);
		View segmentView = findViewById(R.id.mysegment);
		this.segmentControl = new SegmentTextTouchListener(segmentView, segmentTitles);
		this.segmentControl.setListener(new TourSwitchListener(this));
		
		//横屏用独立按钮，竖屏用标题栏按钮
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			leftButton = (ImageButton)findViewById(R.id.ib_leftBtn);
			rightButton = (ImageButton)findViewById(R.id.ib_rightBtn);
			this.leftButton.setOnClickListener(new FinishTourClickListener(this));      //设置左边按钮事件
			this.rightButton.setOnClickListener(new ShareTourClickListener(this));     //设置右边按钮事件
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			titleView = (ControlTitleView)findViewById(R.id.ctv_navibar);
			titleView.setLBtnClickCallback(new FinishTourClickListener(this));
			titleView.setRBtnClickCallback(new ShareTourClickListener(this));
		}
		
		// A restore brings back the page that was showing; a fresh launch forces page 0 so a value
		// left by an earlier instance is not reused.
		if (savedInstanceState != null)
		{
			this.vehicleUuid = savedInstanceState.getParcelable("ReqParamVehicleUuid");
			this.tourSample = savedInstanceState.getParcelable("ReqParamTourInfo");
			currentPage = savedInstanceState.getInt("currentPage");
		}
		else
		{
			Intent startIntent = getIntent();
			this.vehicleUuid = startIntent.getParcelableExtra("ReqParamVehicleUuid");
			this.tourSample = startIntent.getParcelableExtra("ReqParamTourInfo");
			currentPage=0;
		}
		
		this.mgrCtrl = OLMgrCtrl.GetCtrl();
		this.mgrDR = mgrCtrl.mMgrDR;	
		Log.i("DRTour","onCreate beginRelTour");
		// If the tour opens at once, the pager is built now; otherwise a download is started and
		// the progress layout stays up until OnSearchFinished; if neither starts, both views are
		// hidden and a failure toast is shown.
		if (this.mgrDR.BeginRelTour(this.vehicleUuid, this.tourSample.tourId))
		{
			Log.i("DRTour","onCreate beginRelTour suc");
			this.progressLayout.setVisibility(View.GONE);
			this.viewPager.setVisibility(View.VISIBLE);
			this.viewPager.setAdapter(pagerAdapter);
			this.viewPager.setOnPageChangeListener(pageChangeListener);
			this.pagerAdapter.notifyDataSetChanged();
			// The pager first follows the segment control, then a non-zero currentPage overrides
			// both so they agree; for example, restored page 2 moves the control and the pager to
			// the statistics page.
			this.viewPager.setCurrentItem(segmentControl.getSelectedIndex());
			if (currentPage != 0) {
				segmentControl.setSelectedIndex(currentPage);
				viewPager.setCurrentItem(currentPage);
			}
		}
		else
		{
			Log.i("DRTour","onCreate beginRelTour Failed");
			if (this.mgrDR.BeginDownloadTour(this.vehicleUuid, this.tourSample.tourId,this))
			{
				this.progressLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				CommonUtil.showToastRes(R.string.OLI_Ret_failed,Toast.LENGTH_LONG);
				this.progressLayout.setVisibility(View.GONE);
				this.viewPager.setVisibility(View.GONE);
			}					
		}		
		
	}
	
	@Override
	protected void onResume()
	{
		
		// Sub pages get onResume before the activity's own super call.
		for (int i = 0; i < this.subPages.length; ++i)
		{
			if (this.subPages[i] != null)
			{
				this.subPages[i].onResume();
			}
		}
		// Reapplies the remembered page, because the pager may have been rebuilt since it was last
		// selected.
		if (currentPage!=0) {
			segmentControl.setSelectedIndex(currentPage);
			viewPager.setCurrentItem(currentPage);
		}

		super.onResume();
		MobclickAgent.onResume(this);	//统计界面停留时间用的	
		//让屏幕常亮
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){			
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
	}
		
	@Override
	protected void onPause()
	{
		for (int i = 0; i < this.subPages.length; ++i)
		{
			if (this.subPages[i] != null)
			{
				this.subPages[i].onPause();
			}
		}
		super.onPause();
		MobclickAgent.onPause(this);

		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// A plain pause keeps TrackMapPage.savedMapStatus so the map page can restore its view;
		// the state is dropped only when this screen is closing.
		if (this.closing)
		{
			TrackMapPage.savedMapStatus = null;
		}
	}
	
	@Override
	protected void onDestroy()
	{
		for (int i = 0; i < 3; ++i)
		{
			if (this.subPages[i] != null)
			{
				this.subPages[i].onDestroy();
			}
		}

		
		// Ends the tour and the download here as well as in finishTour, so exits that skip
		// finishTour still release them.
		this.mgrDR.EndRelTour();
		this.mgrDR.EndDownloadTour();
		
		TrackMapPage.savedMapStatus = null;
		this.closing = true;
		
		OLMgrCtrl.GetCtrl().RemoveListener(this);
		
		Log.i("DRTour","onDestroy");
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);	
		outState.putParcelable("ReqParamVehicleUuid",this.vehicleUuid);
		outState.putParcelable("ReqParamTourInfo",this.tourSample);
		// Copies the pager's current item into the static field before saving, so recreation and
		// onResume can select it again.
		currentPage=viewPager.getCurrentItem();
		outState.putInt("currentPage", currentPage);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}
		
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		for (int i = 0; i < this.subPages.length; ++i)
		{
			if (this.subPages[i] != null)
			{
				this.subPages[i].onActivityResult(requestCode, resultCode, data);
			}
		}	
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		int action = event.getAction();
		switch(event.getKeyCode()){
		case KeyEvent.KEYCODE_BACK:
			// Only the key-down of back is consumed to close the tour; the matching key-up falls
			// through to the default dispatch.
			if (action == KeyEvent.ACTION_DOWN) {
				finishTour();
				return true;				
			}
		}		
		return super.dispatchKeyEvent(event);
	}
	
	void finishTour()
	{
		// Ends the tour, ends any download and clears the map state before finish, so nothing from
		// this tour carries into the next screen.
		this.mgrDR.EndRelTour();
		this.mgrDR.EndDownloadTour();
		
		TrackMapPage.savedMapStatus = null;
		this.closing = true;
		
		this.finish();		
	}
	
	void shareCurrentPage()
	{		
		// Does nothing until the selected segment's view is registered; the map page shares
		// through an asynchronous snapshot that returns in onSnapshotReady, the detail page uses
		// its own share, and any other page shares its view.
		int currentIndex = segmentControl.getSelectedIndex();
		if (this.segmentViews[currentIndex] != null)
		{
			if (currentIndex == 0)
		    {
		    	//当前地图界面不能用shareview
				((TrackMapPage)this.subPages[0]).map.snapshot(this);
			}
			else if (currentIndex == 1)
			{
				((TourDetailPanel)this.subPages[currentIndex]).shareDetailScreen();
			}
			else
			{
				CommonUtil.shareView(this, this.segmentViews[currentIndex], "");
			}
		}
	}	
	
	@Override
	//地图分享到图片使用
	public void onSnapshotReady(Bitmap snapshot) {
		// Shares the map snapshot bitmap with empty text.
		CommonUtil.shareContent(this, "", snapshot);
	}

	@Override
	public void OnSearchFinished(int result) {
		// Result 0 counts as a finished download: the tour is opened again, its return value is
		// ignored, and the pager is set up as in onCreate.
		if(result == 0){
			this.mgrDR.BeginRelTour(this.vehicleUuid, this.tourSample.tourId);
			this.progressLayout.setVisibility(View.GONE);
			this.viewPager.setVisibility(View.VISIBLE);
			this.viewPager.setAdapter(pagerAdapter);
			this.viewPager.setOnPageChangeListener(pageChangeListener);
			this.pagerAdapter.notifyDataSetChanged();
			this.viewPager.setCurrentItem(segmentControl.getSelectedIndex());
			if (currentPage!=0) {
				segmentControl.setSelectedIndex(currentPage);
				viewPager.setCurrentItem(currentPage);
			}
		}else{
			// Any non-zero result hides both the progress layout and the pager and shows the
			// failure toast.
			this.progressLayout.setVisibility(View.GONE);
			this.viewPager.setVisibility(View.GONE);
			CommonUtil.showToastRes(R.string.OLI_Ret_failed,Toast.LENGTH_LONG);
		}
		
	}

	@Override
	public void OnSearchPicUpdate(int searchId, boolean bFinished) {
		
	}
	
	@Override
	public void OnTourResume(){
		Log.v("tour","OnTourResume");
		// A resumed tour closes this screen.
		this.finish();
	}
	
	@Override
	public void OnTourBegined() {
		Log.v("tour","OnTourBegined");
	}

	@Override
	public void OnTourPause(OLTourSample tourInfo) {
		Log.v("tour","OnTourPause");
	}

	@Override
	public void OnTourFinished(OLTourSample tourInfo) {
		Log.v("tour","OnTourFinished");
	}
	
}
