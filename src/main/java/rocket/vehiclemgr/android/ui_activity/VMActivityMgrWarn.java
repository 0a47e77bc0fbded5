/*
 * Warning screen with two pages, a plan page and a detector-setting page, reachable both through a
 * segment control and by swiping the ViewPager. onCreate builds both pages with their views, then
 * attaches the adapter and the change listener, both constructed with this activity. Lifecycle
 * calls are forwarded to the pages: resume and pause go only to the page selected in the segment
 * control, activity results go to the plan page followed by a rebind of the second page, and
 * destroy goes to every page.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;

import rocket.vehiclemgr.android.VehicleMgrApp;

public class VMActivityMgrWarn extends VMBaseActivity implements StateListener {

	private ImageButton leftButton;
	private ImageButton rightButton;
		
	ViewPager viewPager;

	private WarnPagerAdapter pagerAdapter = new WarnPagerAdapter(this);
	private WarnPageChangeListener pageListener = new WarnPageChangeListener(this);
	/**
	 * Titles for the segment control, in the same index order as pages.
	 */
	private final static int[] segmentTitles = {
		R.string.VMMgrWarnSegment0, // 计划
		R.string.VMMgrWarnSegment1, // 检查仪设置		
	};

	// 上次视图的位置
	public static int lastPage = 0;
	// 2个页面
	BasePage2[] pages = new BasePage2[2];
	// 页面视图
	List<View> pageViews = new ArrayList<View>();
	protected LayoutInflater inflater;
	SegmentTextTouchListener segmentControl = null;
	private ControlTitleView titleView;
	
	public VMActivityMgrWarn() {
		super();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mgr_warn);
		VehicleMgrApp.instance.addActivity(this);
		inflater = LayoutInflater.from(this);
	
		viewPager = (ViewPager) findViewById(R.id.vp_container);
		View segmentView = (View) findViewById(R.id.mysegment);
		segmentControl = new SegmentTextTouchListener(segmentView, segmentTitles);
		
		segmentControl.setListener(new WarnPageSwitchListener(this));
			
		// Orientation 2 is landscape and 1 is portrait. Landscape wires the two image buttons and
		// portrait wires the title bar callbacks, so leftButton or titleView stays null in the
		// other orientation, which updateTitleButtons checks.
		if (getResources().getConfiguration().orientation == 2) {
			leftButton = (ImageButton) findViewById(R.id.ib_leftBtn);
			rightButton = (ImageButton) findViewById(R.id.ib_rightBtn);			
			
			leftButton.setOnClickListener(new WarnMgrClickListener(this));
			rightButton.setOnClickListener(new WarnSendListener(this));
		}
		else if (getResources().getConfiguration().orientation == 1) {
			titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
			titleView.setLBtnClickCallback(new WarnMgrClickListener(this));
			titleView.setRBtnClickCallback(new WarnSendListener(this));
		}
		
		inflatePages(); // 解析页面

		viewPager.setAdapter(pagerAdapter); // 适配page
		viewPager.setOnPageChangeListener(pageListener);

		// Applies a nonzero lastPage to both the segment control and the pager so the highlight
		// and the visible page agree; index 0 is already the default for both.
		if (lastPage != 0) {
			segmentControl.setSelectedIndex(lastPage);
			viewPager.setCurrentItem(lastPage);
		}
	}
	
	/**
	 * Each view is inflated with a null parent and added to pageViews at the same index as its
	 * page object, then handed to that page through onViewReady.
	 */
	void inflatePages() {
		LayoutInflater inflater = getLayoutInflater();

		pages[0] = new WarnPlanFragment();
		View view1 = inflater.inflate(R.layout.page_mgr_warn_plan, null);
		pageViews.add(view1);
		pages[0].onViewReady(view1, this);
		
		pages[1] = new WarnPagerPanel();
		View wheelView = inflater.inflate(R.layout.page_mgr_warn_detector_setting, null);
		pageViews.add(wheelView);
		pages[1].onViewReady(wheelView, this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Only the page selected in the segment control is resumed; onPause mirrors this.
		if (pages[segmentControl.getSelectedIndex()] != null)
			pages[segmentControl.getSelectedIndex()].onResume();

        // Keeps the screen on while this activity is in front when the user setting asks for it;
        // onPause clears the flag again.
        if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
        	this.getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        
        updateTitleButtons();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		pages[0].onActivityResult(requestCode, resultCode, data);
		WarnPlanFragment planPage = (WarnPlanFragment) pages[0];
		pages[1].bindPages();
	}
	@Override
	protected void onPause() {
		super.onPause();
		
		if (pages[segmentControl.getSelectedIndex()] != null)
			pages[segmentControl.getSelectedIndex()].onPause();
		
		this.getWindow().clearFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy() {
		for (int i = 0; i < pages.length; i++)
			if (pages[i] != null)
				pages[i].onDestroy();
		super.onDestroy();
		
		VehicleMgrApp.instance.removeActivity(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	
	// StateListener 接口
	@Override
	public void onRestoreState(Bundle savedInstanceState) {
		
	}
	
	@Override
	public void onSaveState(Bundle outState) {
		
	}
	
	
	/**
	 * The plain more icon is used only when the user is logged in and getReadcount() returns 0.
	 * Otherwise, including when logged out, the icon with the notice mark is used.
	 */
	private void updateTitleButtons() {
		OLMgrCtrl.GetCtrl();
		if ( OLMgrCtrl.GetCtrl().IsLogined() && OLMgrCtrl.GetCtrl().getReadcount() == 0 ) {
			if (titleView != null)
				titleView.setBtnLImageBKID(R.drawable.selector_more);

			if (leftButton != null)
				leftButton.setImageResource(R.drawable.selector_more_land);
		}
		else {
			if (titleView != null)
				titleView.setBtnLImageBKID(R.drawable.selector_more_tishi);

			if (leftButton != null)
				leftButton.setImageResource(R.drawable.selector_more_tishi_land);
		}
	}

}
