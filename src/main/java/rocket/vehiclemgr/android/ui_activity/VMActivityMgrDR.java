/*
 * Builds the drive-record tab: it inflates four page layouts, hands each view to its PageLifecycle
 * object and shows them in a ViewPager fed by ReportPagerAdapter. A segment control is kept in
 * step with the pager by TabSelectListener and PageChangeListener3. The title buttons are wired by
 * orientation, through bare ImageButtons in landscape or ControlTitleView callbacks in portrait.
 * Only the page selected in the segment gets onResume and onPause, while every page gets onDestroy
 * and onActivityResult.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;

import rocket.vehiclemgr.android.VehicleMgrApp;

/**
 * Drive-record tab with four pages, switched by a segment control and a ViewPager: the current
 * drive, fuel, the tour list and the tour statistics.
 */
public class VMActivityMgrDR extends VMBaseActivity {
	/**
	 * Static, so the chosen page outlives the activity and onCreate reopens it.
	 */
	static int pageIndex = 0;

	/**
	 * Index i titles pages[i], so this order must match the pages and layouts arrays.
	 */
	private static final int[] segmentTitleIds = new int[] {
		R.string.VMMgrDRSegment0,
		R.string.VMMgrDRSegment1,
		R.string.VMMgrDRSegment2,
		R.string.VMMgrDRSegment3 };

	ViewPager viewPager;
	List<View> pageViews = new ArrayList<View>();
	/** Page 3 must stay the TourStatFragment: the right button refreshes it. */
	PageLifecycle[] pages = new PageLifecycle[4];
	SegmentTextTouchListener segmentControl = null;

	private ControlTitleView titleView;
	private ImageButton leftButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mgr_dr);
		VehicleMgrApp.instance.addActivity(this);
		viewPager = (ViewPager) findViewById(R.id.vp_container);
		// The segment is built on the layout's segment view, and TabSelectListener receives the
		// user's picks.
		segmentControl = new SegmentTextTouchListener(findViewById(R.id.mysegment), segmentTitleIds);
		segmentControl.setListener(new TabSelectListener(this));
		// Landscape sets only leftButton and portrait only titleView, so the other stays null;
		// updateLeftButtonImage checks both for that reason.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			leftButton = (ImageButton) findViewById(R.id.ib_leftBtn);
			leftButton.setOnClickListener(new MgrButtonClickListener(this));
			findViewById(R.id.ib_rightBtn).setOnClickListener(new PageActionClickListener(this));
		} else {
			titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
			titleView.setLBtnClickCallback(new MgrButtonClickListener(this));
			titleView.setRBtnClickCallback(new PageActionClickListener(this));
		}
		// Pages and pageViews are filled before the adapter is set, and before onResume, which
		// indexes pages by the selected segment.
		initPages();
		viewPager.setAdapter(new ReportPagerAdapter(this));
		viewPager.setOnPageChangeListener(new PageChangeListener3(this));
		// Only a nonzero remembered page is pushed into both controls, keeping them in agreement;
		// for example, pageIndex 2 reopens the tour list in the segment and the pager.
		if (pageIndex != 0) {
			segmentControl.setSelectedIndex(pageIndex);
			viewPager.setCurrentItem(pageIndex);
		}
	}

	private void initPages() {
		LayoutInflater inflater = getLayoutInflater();
		pages[0] = new DriveInfoPanel();
		pages[1] = new FuelInfoPanel();
		pages[2] = new TourListFragment();
		pages[3] = new TourStatFragment();
		// layouts[i] is the view for pages[i], in segment order.
		int[] layouts = { R.layout.page_mgr_cur_drive_info, R.layout.page_mgr_cur_fuel_info,
				R.layout.page_mgr_dr_tours, R.layout.page_mgr_dr_stat };
		// Each page gets its view and this activity once, and pageViews keeps the same order as
		// pages.
		for (int i = 0; i < pages.length; i++) {
			View view = inflater.inflate(layouts[i], null);
			pageViews.add(view);
			pages[i].onViewReady(view, this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the page selected in the segment is resumed; the other three are left alone.
		pages[segmentControl.getSelectedIndex()].onResume();
		// The keep-screen-on flag is set only while the tab is in front, and onPause clears it.
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
			getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		updateLeftButtonImage();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pages[segmentControl.getSelectedIndex()].onPause();
		getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		// Every page is destroyed, not only the selected one, before the activity itself.
		for (PageLifecycle page : pages)
			page.onDestroy();
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}

	/** The tour and statistics pages get their time filter back here. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (PageLifecycle page : pages)
			page.onActivityResult(requestCode, resultCode, data);
	}

	private void updateLeftButtonImage() {
		// The plain images are used only when the user is logged in and getReadcount() returns 0;
		// otherwise the _tishi variants are shown.
		boolean plain = OLMgrCtrl.GetCtrl().IsLogined() && OLMgrCtrl.GetCtrl().getReadcount() == 0;
		if (titleView != null)
			titleView.setBtnLImageBKID(plain ? R.drawable.selector_more : R.drawable.selector_more_tishi);
		if (leftButton != null)
			leftButton.setImageResource(plain ? R.drawable.selector_more_land : R.drawable.selector_more_tishi_land);
	}
}
