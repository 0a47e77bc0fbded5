/*
 * Lists the app's web traffic as send and receive byte counts from OLMgrCtrl. The list has five
 * rows by calendar period, then one row for each web function over all time. onCreate fills items
 * through loadTrafficStats before the adapter is created, and nothing reloads them afterwards, so
 * the list is fixed for the activity's life.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.view.WindowManager;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * Registers with the app's activity list in onCreate and removes itself in onDestroy.
 */
public class VMActivityOtherNetState extends VMBaseActivity
{
	// 导航栏
	private ControlTitleView titleView;

	// 网络数据统计
	private ListView listView;

	// 网络数据统计条目
	List<NetStateItem> items = new ArrayList<NetStateItem>();

	// 网络数据统计Adapter
	private NetStateAdapter adapter = null;

	/**
	 * Sixty-three title ids, indexed by web function number 0 to 62. The second loop in
	 * loadTrafficStats runs to 63, so adding a function means changing both.
	 */
	private int[] funcNameResIds =
	{ R.string.WebFuncName0, R.string.WebFuncName1, R.string.WebFuncName2, R.string.WebFuncName3, R.string.WebFuncName4,R.string.WebFuncName5, R.string.WebFuncName6,R.string.WebFuncName7,R.string.WebFuncName8,R.string.WebFuncName9,
	  R.string.WebFuncName10,R.string.WebFuncName11,R.string.WebFuncName12,R.string.WebFuncName13,R.string.WebFuncName14,R.string.WebFuncName15,R.string.WebFuncName16,R.string.WebFuncName17,R.string.WebFuncName18,R.string.WebFuncName19,
	  R.string.WebFuncName20,R.string.WebFuncName21,R.string.WebFuncName22,R.string.WebFuncName23,R.string.WebFuncName24,R.string.WebFuncName25,R.string.WebFuncName26,R.string.WebFuncName27,R.string.WebFuncName28,R.string.WebFuncName29,
	  R.string.WebFuncName30,R.string.WebFuncName31,R.string.WebFuncName32,R.string.WebFuncName33,R.string.WebFuncName34,R.string.WebFuncName35,R.string.WebFuncName36,R.string.WebFuncName37,R.string.WebFuncName38,R.string.WebFuncName39,
	  R.string.WebFuncName40,R.string.WebFuncName41,R.string.WebFuncName42,R.string.WebFuncName43,R.string.WebFuncName44,R.string.WebFuncName45,R.string.WebFuncName46,R.string.WebFuncName47,R.string.WebFuncName48,R.string.WebFuncName49,
	  R.string.WebFuncName50,R.string.WebFuncName51,R.string.WebFuncName52,R.string.WebFuncName53,R.string.WebFuncName54,R.string.WebFuncName55,R.string.WebFuncName56,R.string.WebFuncName57,R.string.WebFuncName58,R.string.WebFuncName59,
	  R.string.WebFuncName60,R.string.WebFuncName61,R.string.WebFuncName62
	};

	/**
	 * Rows are built before the adapter is set, so the list has every row as soon as it is shown.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_net_state);

		VehicleMgrApp.instance.addActivity(this);

		// 导航栏
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		titleView.setLBtnClickCallback(new NetStateCloseListener(this));

		// 网络数据统计
		listView = (ListView) findViewById(R.id.list_view);

		// 初始化数据
		loadTrafficStats();

		// 初始化网络数据统计Adapter
		adapter = new NetStateAdapter(this);

		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);

		// 屏幕长亮
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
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
		VehicleMgrApp.instance.removeActivity(this);
	}

	/**
	 * Uses the older Date API: getYear counts from 1900, getMonth starts at 0, and the Date
	 * constructor takes the same values. The first loop walks backwards one month at a time.
	 */
	private void loadTrafficStats()
	{
		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM");
		Date startTime = new Date();
		int year = startTime.getYear();
		int month = startTime.getMonth();

		// endTime is now and startTime is midnight on the first of the current month, so row 0
		// covers the month so far.
		Date endTime = startTime;
		startTime = new Date(year, month, 1);

		// Rows 0 to 3 are the current month and the three before it; row 4 covers everything from
		// the epoch up to the start of row 3's month. Each row's title is its start formatted as
		// year and month.
		for (int index = 0; index < 5; index++)
		{
			long sendSize = OLMgrCtrl.GetCtrl().getWebNetSendByteSize(startTime, endTime);
			long recvSize = OLMgrCtrl.GetCtrl().getWebNetRecvByteSize(startTime, endTime);

			NetStateItem item = new NetStateItem(this);
			item.title = timeFormat.format(startTime);
			// The long byte counts are cast to int before CommonUtil formats them.
			item.summary = "Send:" + CommonUtil.formatFileSize(((int) sendSize)) + ",Recv:" + CommonUtil.formatFileSize(((int) recvSize));

			items.add(item);

			// 最近四个月按月统计，最后一项统计更早的全部数据
			Date prevStart;
			// Month 0 wraps: prevMonth becomes -1, so it is set to 11 and the year drops by one.
			if (index != 3)
			{
				int prevYear = startTime.getYear();
				int prevMonth = startTime.getMonth() - 1;
				if (prevMonth < 0)
				{
					prevMonth = 11;
					prevYear--;
				}
				prevStart = new Date(prevYear, prevMonth, 1);
			}
			else
			{
				// After row 3, the next start is the epoch, so the last row's title is the epoch
				// formatted in local time.
				prevStart = new Date(0);
			}
			// Each period ends where the newer one begins, so the ranges meet with no gap between
			// them.
			endTime = startTime;
			startTime = prevStart;
		}

		// Per-function rows all share one range, from the epoch to now.
		endTime = new Date();
		startTime = new Date(0);

		for (int index = 0; index < 63; index++)
		{
			long sendSize = OLMgrCtrl.GetCtrl().getWebNetFuncSendByteSize(index, startTime, endTime);
			long recvSize = OLMgrCtrl.GetCtrl().getWebNetFuncRecvByteSize(index, startTime, endTime);

			NetStateItem item = new NetStateItem(this);
			// The title comes from the resource id at the same index as the function number.
			item.title = CommonUtil.getString((Context) this, funcNameResIds[index]);
			item.summary = "Send:" + CommonUtil.formatFileSize(((int) sendSize)) + ",Recv:" + CommonUtil.formatFileSize(((int) recvSize));

			items.add(item);
		}
	}
}
