/*
 * Manages Baidu offline map data in a two-page pager. One page lists the cities that offer offline
 * maps, and the other lists the maps already stored on the device. onCreate initialises the
 * MKOfflineMap controller first, because initPages reads both the stored maps and the city list
 * from it, and only then builds the pages and hooks up the tab and page listeners. downloadItems
 * wraps each stored map in a CityItem with a selection flag, and editMode governs that flag:
 * deleteSelected asks for confirmation only when something is selected. Download progress arrives
 * through onGetOfflineMapState, which redraws both lists.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**************************************************************
 * 其他 -- 离线地图管理
 **************************************************************/
public class VMActivityOtherOfflineMapMgr extends VMBaseActivity implements MKOfflineMapListener
{
	// 标题
	private ControlTitleView titleBar;
	ViewPager viewPager;
	RadioGroup tabGroup;
	RadioButton cityTab, downloadedTab;
	// 所有城市列表
	private ExpandableListView cityListView;
	// 已下载城市列表
	private ListView downloadedListView;
	// 所有城市列表适配器器
	CityListAdapter cityAdapter;
	// 所有城市列表
	ArrayList<MKOLSearchRecord> offlineCityList;
	// 已下载城市列表适配器器
	DownloadedAdapter downloadedAdapter;
	// 状态帮助
	SectionHeaderView stateHelper;
	// 是否编辑模式，初始为普通模式=0，编辑=1
	int editMode = 0;
	/**
	 * The two inflated pages, city list first and downloaded list second, in the order initPages
	 * adds them.
	 */
	List<View> pageViews = new ArrayList<>();
	// 页面适配器
	private MapPagerAdapter pagerAdapter = new MapPagerAdapter(this);
	/**
	 * Stored map records from the last initPages call. It is never null after that call, since a
	 * null result is replaced by an empty list.
	 */
	ArrayList<MKOLUpdateElement> updateElements = null;
	// 下载任务列表
	List<CityItem> downloadItems = new CopyOnWriteArrayList<>();
	// 离线地图控制器
	MKOfflineMap offlineMap = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_offline_map);
		VehicleMgrApp.instance.addActivity(this);

		// 初始化离线地图管理器
		offlineMap = new MKOfflineMap();
		// Must run before initPages, which queries this controller for the stored maps and the
		// city list.
		offlineMap.init(this);
		
		titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
		viewPager = (ViewPager) findViewById(R.id.vp_container);
		tabGroup = (RadioGroup) findViewById(R.id.rg_group);
		cityTab = (RadioButton) findViewById(R.id.rb_btn1);
		downloadedTab = (RadioButton) findViewById(R.id.rb_btn2);
		
		// 按钮监听
		titleBar.setLBtnClickCallback(new OfflineMapCloseListener(this));
		tabGroup.check(R.id.rb_btn1);
		cityTab.setTextColor(Color.WHITE);
		downloadedTab.setTextColor(getResources().getColor(R.color.indicator_color));
		initPages();
		setListeners();
		
		// Created last. enterEditMode and exitEditMode call its refreshButtons, so neither can run
		// before onCreate reaches this point.
		stateHelper = new SectionHeaderView(this);
	}
	
	// 初始化页面
	private void initPages()
	{
		// 获取已下过的离线地图信息
		updateElements = offlineMap.getAllUpdateInfo();
		// A null result becomes an empty list, so the loop below can iterate without a check.
		if (updateElements == null)
			updateElements = new ArrayList<MKOLUpdateElement>();

		// Cleared first so that a repeat call rebuilds the list instead of appending duplicates.
		// As a CopyOnWriteArrayList, each loop over it reads a snapshot and is not broken by
		// changes made during the loop.
		downloadItems.clear();
		// 把已下载的离线地图加入列表
		for (MKOLUpdateElement e : updateElements)
		{
			CityItem temp = new CityItem(this);
			temp.updateElement = e;
			// Every stored map starts unselected.
			temp.selected = false;
			downloadItems.add(temp);
		}
		// 获取所有支持离线地图的城市
		offlineCityList = offlineMap.getOfflineCityList();
		LayoutInflater inflater = LayoutInflater.from(this);
		// 加载两个页面的布局文件
		View view1 = inflater.inflate(R.layout.page_citylist_offline_map, null);
		View view2 = inflater.inflate(R.layout.page_downloaded_offline_map, null);
		initCityList(view1);
		initDownloadedList(view2);
		
		pageViews.add(view1);
		pageViews.add(view2);
		viewPager.setAdapter(pagerAdapter);
	}
	
	// 初始化城市列表
	private void initCityList(View pageView)
	{
		cityListView = (ExpandableListView) pageView.findViewById(R.id.edlist_item);
		cityAdapter = new CityListAdapter(this);
		cityListView.setAdapter(cityAdapter);

		cityListView.setOnGroupClickListener(new OfflineMapGroupClickListener(this));
		cityListView.setOnChildClickListener(new OfflineMapChildClickListener(this));
	}
	
	// 初始化已下载列表
	private void initDownloadedList(View pageView)
	{
		downloadedListView = (ListView) pageView.findViewById(R.id.list_item);
		downloadedAdapter = new DownloadedAdapter(this);
		downloadedListView.setAdapter(downloadedAdapter);
		
		downloadedListView.setOnItemClickListener(new OfflineMapItemClickListener(this));
	}
	
	// 进入编辑状态
	void enterEditMode()
	{
		// stateHelper updates its buttons first, then the adapter redraws so the rows reflect the
		// new mode.
		editMode = 1;
		stateHelper.refreshButtons();
		downloadedAdapter.notifyDataSetChanged();
	}
	
	// 退出编辑状态
	void exitEditMode()
	{
		editMode = 0;
		// 全不选
		for (int i = 0; i < downloadItems.size(); i++)
		{
			// Selections are cleared on leaving edit mode, so the next entry starts with none
			// selected.
			CityItem item = downloadItems.get(i);
			item.selected = false;
		}
		stateHelper.refreshButtons();
		downloadedAdapter.notifyDataSetChanged();
	}
	
	void deleteSelected()
	{
		// 获取选中数量
		int selcount = 0;
		for (int i = 0; i < downloadItems.size(); i++)
		{
			CityItem item = downloadItems.get(i);
			if (item.selected)
				selcount++;
		}
		// With nothing selected, no dialog is shown and the call does nothing. For example, three
		// items with none ticked leave selcount at 0.
		if (selcount > 0)
		{
			// 弹出确认删除对话框
			new AlertDialog.Builder(this)
				.setTitle(R.string.app_name)
				.setMessage(CommonUtil.getString((Context) this, R.string.DelTishi))
				.setIcon(R.drawable.icon)
				.setPositiveButton(getString(R.string.btn_sure), new OfflineMapDeleteListener(this))
				.setNegativeButton(getString(R.string.btn_cancel), new OfflineMapCancelListener(this))
				.show();
		}
	}

	private void setListeners()
	{
		// 页卡切换监听
		viewPager.setOnPageChangeListener(new OfflineMapPageChangeListener(this));
		
		tabGroup.setOnCheckedChangeListener(new TabSwitchListener(this));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// The keep-screen-on flag is added only when the user setting is on. onPause clears it
		// every time, so it holds only while the activity is in the foreground.
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the controller created in onCreate.
		offlineMap.destroy();
		VehicleMgrApp.instance.removeActivity(this);
	}
	
	@Override
	public void onGetOfflineMapState(int type, int state)
	{
		switch (type)
		{
		// For this event type, state is passed to getUpdateInfo as the key of the record to look
		// up. The lists redraw only when a record is found.
		case 0:
		{
			MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
			// 处理下载进度更新提示
			if (update != null)
			{
				cityAdapter.notifyDataSetChanged();
				downloadedAdapter.notifyDataSetChanged();
			} 
			break;
		}            
		// This type is only logged; the lists are not redrawn.
		case 6:
			// 有新离线地图安装
			Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
			break;
		}
	}
	
	/**
	 * Formats a byte count. Below 1 MiB it gives whole kilobytes using integer division; otherwise
	 * it gives megabytes to one decimal. For example, 524288 gives 512K, 1500 gives 1K, and
	 * 1572864 gives 1.5M.
	 */
	public String formatSize(int size)
    {
        if (size < 1024 * 1024)
        	return String.format("%dK", size / 1024);
        else
            return String.format("%.1fM", size / (1024 * 1024.0));
    }
}
