package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * The user's own units, opened from the unit detail screen: one row per kind (dashboards, skins,
 * diagnostic checks, warning plans) with the number installed, each opening that kind's manager.
 */
public class VMActivityMyUnits extends VMBaseActivity
{
	private ControlTitleView titleView;
	private ListView listView;
	private MyUnitsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_my_units);
		// Registered with the app here and removed in onDestroy, so the app's list holds it only
		// while it exists.
		VehicleMgrApp.instance.addActivity(this);

		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		titleView.setLBtnClickCallback(new MyUnitsCloseListener(this));

		listView = (ListView) findViewById(R.id.list_view);
		adapter = new MyUnitsAdapter(this);
		listView.setAdapter(adapter);
		// The adapter also handles clicks, since it holds the manager class for each row.
		listView.setOnItemClickListener(adapter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// The counts are read again, since a manager opened from here may have added or removed
		// units.
		adapter.notifyDataSetChanged();
		// Set on resume and cleared on pause. The flag then applies only while this screen is in
		// front and follows a setting change made elsewhere.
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
		VehicleMgrApp.instance.removeActivity(this);
	}
}
