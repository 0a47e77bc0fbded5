/*
 * Hosts a two-page diagnostics screen in which a segment control and a ViewPager show a
 * diagnostic-mode page and a trouble-code clearing page, both built by initPages into the pages
 * array. In onCreate the activity registers itself with the OLMgrCtrl listener list, and onDestroy
 * removes it. Login, online, logout and vehicle-selection callbacks rebuild the pages through
 * refreshPages, and the login-related ones also refresh the left button image. Resume and pause
 * reach only the selected page, while destroy and activity results reach both pages.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;

import rocket.vehiclemgr.android.VehicleMgrApp;

public class VMActivityMgrDiag extends VMBaseActivity implements IOLGobalDelegate, StateListener {
	/**
	 * Static, so it is shared by every instance of this activity; onCreate applies it to the
	 * segment control and pager only when it is nonzero.
	 */
	public static int currentPageIndex = 0;
	ViewPager viewPager;
	private ReportPagerAdapter2 pagerAdapter = new ReportPagerAdapter2(this);
	private PageChangeListener4 pageChangeListener = new PageChangeListener4(
			this);

	/**
	 * One title per slot in pages, in the same order: index 0 is the diagnostic-mode page and
	 * index 1 is the clearing page.
	 */
	private static final int[] segmentTitleIds = new int[] {
		R.string.VMMgrDiagSegment0,
		R.string.VMMgrDiagSegment2 };

	private ControlTitleView titleView;
	private ImageButton leftButton;
	private ImageButton rightButton;
	/**
	 * Two fixed slots filled by initPages; onDestroy loops to a literal 2, so the size and that
	 * loop must change together.
	 */
	BasePage[] pages = new BasePage[2];

	/**
	 * Each initPages call appends two views here, and nothing in this class removes them.
	 */
	List<View> pageViews = new ArrayList<View>();

	SegmentTextTouchListener segmentControl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mgr_diag);
		VehicleMgrApp.instance.addActivity(this);
		viewPager = (ViewPager) this.findViewById(R.id.vp_container);
		View segmentView = findViewById(R.id.mysegment);
		segmentControl = new SegmentTextTouchListener(segmentView,
				segmentTitleIds);
		segmentControl.setListener(new TabSelectListener2(this));
		// Landscape and portrait layouts carry different menu/send controls, so only one pair is
		// wired. Under any other orientation neither is, and updateLeftButtonImage skips both
		// through its null checks.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			leftButton = (ImageButton) findViewById(R.id.ib_leftBtn);
			rightButton = (ImageButton) findViewById(R.id.ib_rightBtn);
			leftButton.setOnClickListener(new MgrDiagMenuListener(this));
			rightButton.setOnClickListener(new MgrDiagSendListener(this));
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
			titleView.setLBtnClickCallback(new MgrDiagMenuListener(this));
			titleView.setRBtnClickCallback(new MgrDiagSendListener(this));
		}
		// The pages must exist before the adapter is attached and before any listener callback can
		// reach refreshPages, which dereferences every slot without a null check.
		initPages();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Registered only after initPages, so a callback can never reach refreshPages while pages
		// still holds nulls.
		OLMgrCtrl.GetCtrl().AddListener(this);
		if (currentPageIndex != 0) {
			segmentControl.setSelectedIndex(currentPageIndex);
			viewPager.setCurrentItem(currentPageIndex);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if(pages[segmentControl.getSelectedIndex()] != null)
			pages[segmentControl.getSelectedIndex()].onResume();
		// onPause always clears this flag, so each resume re-reads the setting.
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
			// 常亮
			getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 长亮
		}
		updateLeftButtonImage();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if(pages[segmentControl.getSelectedIndex()] != null)
			pages[segmentControl.getSelectedIndex()].onPause();
		getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		// Pages are torn down before super.onDestroy, and the listener is removed only afterwards.
		for(int i = 0; i < 2; i++){
			if(pages[i] != null)
				pages[i].onDestroy();
		}
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
		OLMgrCtrl.GetCtrl().RemoveListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Unlike onDestroy, there is no null check here; this relies on onCreate having filled
		// both slots.
		for(int i = 0; i < pages.length; i++){
			pages[i].onActivityResult(requestCode,resultCode,data);
		}
		// The cast relies on initPages putting a DiagModePage in slot 0. When that page reports a
		// pending clear, the confirm control appears and the clearing page rebuilds itself.
		DiagModePage page = (DiagModePage)pages[0];
		if(page.needsClearCode()){//需要清码
			page.showClearCodeConfirm();//显示清码确认按钮
			pages[1].initPages();//重置清码界面
		}
	}

	@Override
	public void OnUserLoginedOnline(boolean bFirstLogin,
			OLUserEncourageStatusInfo encourageStatus) {
		refreshPages();
		updateLeftButtonImage();
	}

	@Override
	public void OnUserOnline(OLUserEncourageStatusInfo encourageStatus) {
		refreshPages();
		updateLeftButtonImage();
	}

	@Override
	public void OnUserOffline() {

	}

	@Override
	public void OnUserLogout() {
		refreshPages();
		updateLeftButtonImage();
	}

	@Override
	public void OnUserLoginedFailed(int hr) {
		updateLeftButtonImage();
	}

	@Override
	public void OnUserEncourageStatusUpdate(
			OLUserEncourageStatusInfo encourageStatus) {

	}

	@Override
	public void OnVehicleStatusUpdated(OLUuid userUuid, OLConnectStatusContent connectStatus) {

	}

	@Override
	public void OnVehicleWarnUnitHappened(OLUuid warnUuid, OLUuid userUuid,
			OLWarningContent unitWarn) {

	}

	@Override
	public void OnVehicleFuelUpdate(OLUuid userUuid) {

	}

	@Override
	public void OnVehicleDRUpdate(OLUuid userUuid) {

	}

	@Override
	public void OnVehiclePosUpdate(OLUuid userUuid) {

	}

	@Override
	public void OnVehicleMileageUpdate(OLUuid userUuid) {

	}

	@Override
	public void OnVehicleDriveInfoUpdate(OLUuid userUuid) {

	}

	@Override
	public void OnVehicleSelChanged() {
		// Switching the selected vehicle rebuilds both pages but leaves the button image alone.
		refreshPages();
	}

	@Override
	public void OnEnterPause() {

	}

	@Override
	public void OnRemainSecondEnterPause(int secondRemain) {

	}


	@Override
	public void onRestoreState(Bundle savedInstanceState) {

	}

	@Override
	public void onSaveState(Bundle outState) {

	}


	@Override
	public void OnAutoDiagBegin(String serialno) {

	}

	@Override
	public void OnAutoDiagStep(String serialno, int stepIdx) {

	}

	@Override
	public void OnAutoDiagFinish(int hr, OLUuid recordUuid) {

	}

	@Override
	public void OnTourBegined() {

	}

	@Override
	public void OnTourFinished(OLTourSample last) {

	}

	/**
	 * This calls each page's own initPages, so the content reloads in place without creating new
	 * page objects.
	 */
	private void refreshPages() {
		for(int i = 0; i < pages.length; i++){
			pages[i].initPages();
		}
	}

	/**
	 * Creates fresh page objects, inflates their layouts with no parent, and hands each view
	 * together with this activity to onViewReady. Calling it again replaces both page objects.
	 */
	void initPages() {
		LayoutInflater inflater = getLayoutInflater();

		pages[0] = new DiagModePage();
		View viewDiagnostics = inflater.inflate(R.layout.page_mgr_diag_units, null);
		pageViews.add(viewDiagnostics);
		pages[0].onViewReady(viewDiagnostics, this);

		pages[1] = new ClearTcPage();
		View viewWarnClassify = inflater.inflate(R.layout.page_mgr_diag_clear_tc, null);
		pageViews.add(viewWarnClassify);
		pages[1].onViewReady(viewWarnClassify, this);
	}

	/**
	 * The plain "more" image appears only when the user is logged in and getReadcount returns 0;
	 * any other state shows the tishi variant. Portrait sets titleView and landscape sets
	 * leftButton, and whichever one was not wired stays null and is skipped.
	 */
	private void updateLeftButtonImage() {
		if (OLMgrCtrl.GetCtrl().IsLogined()
				&& OLMgrCtrl.GetCtrl().getReadcount() == 0) {
			if (titleView != null) {
				titleView.setBtnLImageBKID(R.drawable.selector_more);
			}
			if (this.leftButton != null) {
				this.leftButton
						.setImageResource(R.drawable.selector_more_land);
			}
		} else {
			if (titleView != null) {
				titleView.setBtnLImageBKID(R.drawable.selector_more_tishi);
			}
			if (this.leftButton != null) {
				this.leftButton
						.setImageResource(R.drawable.selector_more_tishi_land);
			}
		}
	}
}
