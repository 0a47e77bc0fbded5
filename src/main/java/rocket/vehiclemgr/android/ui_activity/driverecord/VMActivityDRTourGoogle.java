/*
 * Google Maps version of the tour screen, with pages in the order detail, statistics, map. Like
 * the other version, it opens the tour through OLMgrDR or falls back to a download finished in
 * OnSearchFinished, and it forwards lifecycle calls to the registered sub pages. It only wires the
 * title bar buttons and keeps no selected page across recreation. Teardown of the sub pages and
 * the tour happens in exitTour, reached from back or the left title button; onDestroy only
 * unregisters from the app.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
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

public class VMActivityDRTourGoogle extends FragmentActivity implements GoogleMap.SnapshotReadyCallback, IOLSearchDelegate {
	/**
	 * Indices are 0 detail, 1 statistics and 2 map; shareCurrentPage treats index 2 as the map.
	 */
	private static final int[] segmentTitles = {
		R.string.VMDRTour_Segment_Detail,
		R.string.VMDRTour_Segment_Stat,
		R.string.VMDRTour_Segment_Map
	};

	private OLUuid vehicleUuid;
	OLTourSample tourSample;
	
	private ControlTitleView titleView;
	private FrameLayout progressLayout;
	ControlViewPager viewPager;
	
	private OLMgrCtrl mgrCtrl;
	OLMgrDR mgrDR;
	
	private GoogleTourPagerAdapter pagerAdapter = new GoogleTourPagerAdapter(this);
	private GoogleTourPageChangeListener pageChangeListener = new GoogleTourPageChangeListener(this);
	
	/**
	 * Slots stay null until a page registers, and each loop checks for that.
	 */
	PageLifecycle[] subPages = new PageLifecycle[3];
	View[] segmentViews = new View[3];
	
	SegmentTextTouchListener segmentControl = null;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//设置屏幕显示
		setContentView(R.layout.activity_dr_tour_google);
		
		VehicleMgrApp.instance.addActivity(this);
		
		//设置标题和设置按钮
		titleView = (ControlTitleView)findViewById(R.id.ctv_navibar);
		titleView.setLBtnClickCallback(new GoogleExitTourClickListener(this));
		titleView.setRBtnClickCallback(new GoogleShareTourClickListener(this));
		
		//加载本页面要用到的数据
		progressLayout = (FrameLayout)findViewById(R.id.fl_progress);
		viewPager = (ControlViewPager)findViewById(R.id.vp_state_page);
		View segmentView = findViewById(R.id.mysegment);
		this.segmentControl = new SegmentTextTouchListener(segmentView, segmentTitles);
		this.segmentControl.setListener(new GoogleTourPageSelectListener(this));
		
		// Only the uuid and the tour are restored, so after recreation the pager starts from the
		// segment control's selection.
		if (savedInstanceState != null)
		{
			this.vehicleUuid = savedInstanceState.getParcelable("ReqParamVehicleUuid");
			this.tourSample = savedInstanceState.getParcelable("ReqParamTourInfo");
		}
		else
		{
			Intent startIntent = getIntent();
			this.vehicleUuid = startIntent.getParcelableExtra("ReqParamVehicleUuid");
			this.tourSample = startIntent.getParcelableExtra("ReqParamTourInfo");
		}
		
		this.mgrCtrl = OLMgrCtrl.GetCtrl();
		this.mgrDR = mgrCtrl.mMgrDR;	
		
		// On success the adapter and page listener are set directly, without the notify and page
		// selection that OnSearchFinished performs.
		if (this.mgrDR.BeginRelTour(this.vehicleUuid, this.tourSample.tourId))
		{
			this.progressLayout.setVisibility(View.GONE);
			this.viewPager.setVisibility(View.VISIBLE);
			this.viewPager.setAdapter(pagerAdapter);
			this.viewPager.setOnPageChangeListener(pageChangeListener);
		}
		else
		{
			// With this activity as delegate, the download's outcome arrives in OnSearchFinished;
			// if the download cannot start, both views are hidden and a toast is shown.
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
		
		// Resume is forwarded to the registered sub pages before the super call.
		for (int i = 0; i < this.subPages.length; ++i)
		{
			if (this.subPages[i] != null)
			{
				this.subPages[i].onResume();
			}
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
	}
	
	@Override
	protected void onDestroy()
	{
		// Only unregisters the activity from the app; sub page destruction and tour teardown are
		// done in exitTour.
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);		
		outState.putParcelable("ReqParamVehicleUuid",this.vehicleUuid);
		outState.putParcelable("ReqParamTourInfo",this.tourSample);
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
			// Only the key-down of back is consumed; the key-up goes to the default dispatch.
			if (action == KeyEvent.ACTION_DOWN) {
				exitTour();
				return true;				
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	void exitTour()
	{
		// Sub pages are destroyed first, then the tour and download are ended and the map state is
		// cleared, before the activity finishes.
		for (int i = 0; i < 3; ++i)
		{
			if (this.subPages[i] != null)
			{
				this.subPages[i].onDestroy();
			}
		}
		
		this.mgrDR.EndRelTour();
		this.mgrDR.EndDownloadTour();
		
		TrackMapPage.savedMapStatus = null;
		
		this.finish();	
	}
	
	void shareCurrentPage()
	{
		// Sharing starts only once the first segment view is registered, whatever page is
		// selected.
		if (this.segmentViews[0] != null)
		{
			int currentIndex = segmentControl.getSelectedIndex();
			// The map at index 2 is shared through a snapshot that comes back in onSnapshotReady.
			if (currentIndex == 2)
		    {
		    	//当前地图界面不能用shareview
				((TourTrackMapItem)this.subPages[2]).map.snapshot(this);
			}
			else
			{
				// Pages other than the map are shared by rendering their registered view.
				CommonUtil.shareView(this, this.segmentViews[currentIndex], "");
			}
		}
	}	

	@Override
	public void onSnapshotReady(Bitmap bitmap) {
		// Shares the map snapshot with empty text.
		CommonUtil.shareContent(this, "", bitmap);		
	}

	@Override
	public void OnSearchPicUpdate(int searchId, boolean bFinished) {
		
	}

	@Override
	public void OnSearchFinished(int result) {
		// Result 0 counts as a finished download: the tour is opened again with its return value
		// ignored, and the pager is set up on the control's selected segment.
		if(result == 0){
			mgrDR.BeginRelTour(vehicleUuid, tourSample.tourId);
			progressLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(pageChangeListener);
			pagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(segmentControl.getSelectedIndex());
		}else{
			// Any other result hides the progress layout and the pager and shows the failure
			// toast.
			progressLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			CommonUtil.showToastRes(R.string.OLI_Ret_failed,Toast.LENGTH_LONG);
		}		
	}
	
}
