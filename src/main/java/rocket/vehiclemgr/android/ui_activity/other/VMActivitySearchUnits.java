/*
 * Screen with three search pages in a ViewPager, switched by a segmented text control. The
 * ReqParamKindKey extra chooses which search source backs the pages. Each page controller is
 * paused, resumed and destroyed along with the activity, and only the controller at the selected
 * segment index is paused or resumed. On back, the activity returns RESULT_OK when a child screen
 * reported a change or when the source's total count differs from the static snapshot taken on a
 * fresh start.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.SegmentTextTouchListener;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

@SuppressWarnings(
{ "unused", "unchecked", "rawtypes" })
public class VMActivitySearchUnits extends VMBaseActivity
{
	// Titles for segment indexes 0 to 2, in the same order as the pages built in createPages.
	private static final int[] segmentTitles =
	{
			R.string.VMOtherUnitSearchSegmentTuijian, R.string.VMOtherUnitSearchSegmentPaiming, R.string.VMOtherUnitSearchSegmentTime
	};
	// This field is static, so a recreated activity keeps the count taken on the earlier fresh
	// start; isUnitsChanged compares against it.
	private static int initialSnapshot = 0;
	private ControlTitleView titleBar;
	private LayoutInflater inflater;
	
	ViewPager viewPager;
	// onCreate moves the segment and pager to this page when it is non-zero, and onDestroy resets
	// it to 0.
	public int currentPage = 0;
	private SearchDataSource searchHelper = null;
	SegmentTextTouchListener segmentControl = null;
	// Set when request 1 returns RESULT_OK; it is saved across recreation and makes back return
	// RESULT_OK.
	boolean unitsUpdated = false;
	// Set by onPause, so that onResume resumes the current page only after a real pause, since
	// onCreate has already resumed it.
	private boolean pagePaused = false;
	
	List<View> pageViews = new ArrayList<View>();
	// One controller per page; the indexes match segmentTitles and pageViews.
	BaseSearchList[] pageControllers = new BaseSearchList[3];
	private SearchUnitsPagerAdapter pagerAdapter = new SearchUnitsPagerAdapter(this);
	private SearchUnitsPageChangeListener pageChangeListener = new SearchUnitsPageChangeListener(this);
	private int dataType = 0;
	// The search kind handed to every page, 3 by default, which mapSegmentIndex maps to segment 0.
	private int searchKind = 3;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_unit_search);
		VehicleMgrApp.instance.addActivity(this);
		titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
		viewPager = (ViewPager) findViewById(R.id.vp_container);
		titleBar.setLBtnClickCallback(new SearchUnitsCloseListener(this));
		titleBar.setRBtnClickCallback(new SearchUnitsNoOpListener(this));
		View segmentHolder = findViewById(R.id.mysegment);
		segmentControl = new SegmentTextTouchListener(segmentHolder, segmentTitles);
		segmentControl.setListener(new SearchUnitsTabListener(this));
		inflater = LayoutInflater.from(this);
		if (savedInstanceState == null)
		{
			// On a fresh start the data type comes from the launching intent, defaulting to 0.
			dataType = getIntent().getIntExtra("ReqParamKindKey", 0);
			searchKind = 3;
			unitsUpdated = false;
		}
		else
		{
			// Any key missing from the bundle falls back to the default given here.
			dataType = savedInstanceState.getInt("mDataType", 0);
			searchKind = savedInstanceState.getInt("mSearchKind", 3);
			unitsUpdated = savedInstanceState.getBoolean("mIsUnitsUpdated", false);
		}
		
		// Sets the initial segment from the kind: for example, kind 1 selects index 2 and kind 3
		// selects index 0.
		segmentControl.setSelectedIndex(mapSegmentIndex(searchKind));
		
		// init pager adapter views && its API callback delegates
		createSearchHelper();
		// Needs createSearchHelper to have run first; the snapshot is taken only on a fresh start.
		if (savedInstanceState == null)
			initialSnapshot = searchHelper.getTotalCount();
		createPages();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		if (currentPage != 0)
		{
			segmentControl.setSelectedIndex(currentPage);
			viewPager.setCurrentItem(currentPage);
		}
		// Resumes only the page at the selected segment; the other pages stay idle until they are
		// selected.
		if ( pageControllers[segmentControl.getSelectedIndex()] != null )
			pageControllers[segmentControl.getSelectedIndex()].onResume();
	}
	
	void createPages()
	{
		LayoutInflater inflater = getLayoutInflater();
		// recommend
		pageControllers[0] = new OtherPageDefault();
		View page1 = inflater.inflate( R.layout.page_other_search_until, null );
		pageViews.add(page1);
		pageControllers[0].init(page1, this, dataType, searchKind );
		// ranking
		pageControllers[1] = new OtherPageAlt();
		View page2 = inflater.inflate( R.layout.page_other_search_until, null );
		pageViews.add(page2);
		pageControllers[1].init(page2, this, dataType, searchKind );
		// time
		pageControllers[2] = new OtherPageExtra();
		View page3 = inflater.inflate( R.layout.page_other_search_until, null );
		pageViews.add(page3);
		pageControllers[2].init(page3, this, dataType, searchKind );
	}
	
	// Maps a search kind to its segment: 1 goes to page 2, 2 goes to page 1, and any other value,
	// including the default 3, goes to page 0.
	private int mapSegmentIndex(int kind)
	{
		int pageIdx;
		switch (kind)
		{
		case 1:// 时间
			pageIdx = 2;
		break;
		case 2:// 排名
			pageIdx = 1;
		break;
		default:
			pageIdx = 0;
		}
		return pageIdx;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// Skips the first onResume after onCreate, which has already resumed the page.
		if ( pagePaused && pageControllers[segmentControl.getSelectedIndex()] != null )
			pageControllers[segmentControl.getSelectedIndex()].onResume();
		pagePaused = false;
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight() == true)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		if ( pageControllers[segmentControl.getSelectedIndex()] != null )
			pageControllers[segmentControl.getSelectedIndex()].onPause();
		pagePaused = true;
		MobclickAgent.onPause(this);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Destroys each page controller that was created, then calls endSearch on the search
		// source.
		for (int i = 0; i < 3; i++)
		{
			if (pageControllers[i] != null)
			{
				pageControllers[i].onDestroy();
			}
		}
		VehicleMgrApp.instance.removeActivity(this);
		searchHelper.endSearch();
		currentPage = 0;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Only the data type and the update flag are written here, under the keys that onCreate
		// reads back.
		outState.putInt("mDataType", dataType);
		outState.putBoolean("mIsUnitsUpdated", unitsUpdated);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		int keyCode = event.getKeyCode();
		int action = event.getAction();
		boolean res;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
		{
			// Acts only on key down and then always finishes; key up goes to the default handling.
			if (action == KeyEvent.ACTION_DOWN)
			{
				// RESULT_OK reports a change from either a child screen or a different total
				// count; otherwise no result is set here.
				if (unitsUpdated || isUnitsChanged())
					setResult(RESULT_OK, null);
				finish();
				res = true;
			}
			else
				res = super.dispatchKeyEvent(event);
		}
			break;
		default:
			res = super.dispatchKeyEvent(event);
		}
		return res;
	}
	
	@Override
	protected void onActivityResult(int req, int res, Intent params)
	{
		super.onActivityResult(req, res, params);
		switch (req)
		{
		// Request 1 returning RESULT_OK marks the units as updated; other requests get only the
		// base handling.
		case 1:
			if (res == RESULT_OK)
			{
				unitsUpdated = true;
			}
		break;
		default:
		}
	}

	private void createSearchHelper()
	{
		// dataType chooses the backing source: 0 and 3 create delegate classes and 1 and 2 create
		// data sources, while any other value assigns nothing.
		switch (dataType)
		{
		case 0:
			searchHelper = new UnitSearchDelegate(this);
		break;
		case 1:
			searchHelper = new SkinSearchDataSource(this);
		break;
		case 2:
			searchHelper = new UnitSearchDataSource(this);
		break;
		case 3:
			searchHelper = new WarnSearchDelegate(this);
		break;
		default:
		}
	}
	
	// Compares the source's current total with the static snapshot; for example, 5 at open and 6
	// now reports a change.
	final boolean isUnitsChanged()
	{
		return (searchHelper.getTotalCount() != initialSnapshot);
	}
}
