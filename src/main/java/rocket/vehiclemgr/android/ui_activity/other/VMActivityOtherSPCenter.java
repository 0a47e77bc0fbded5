/*
 * Shows the service group of the currently selected vehicle and routes taps on its six entries.
 * onCreate fills spGroup from the user manager, then runs findViews, bindListeners and showSpInfo
 * in that order, since the listeners and texts need the views looked up first.
 * onConfigurationChanged repeats the same three steps after setting the layout again. spGroup is
 * saved to and restored from the instance-state bundle, and it is handed to the hotline and team
 * screens.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLSPGroup;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**************************************************************
 * 其他 -- 服务中心
 **************************************************************/
public class VMActivityOtherSPCenter extends VMBaseActivity implements View.OnClickListener
{
	private ControlTitleView titleBar;
	private ImageView logoView;
	private TextView nameView;
	private TextView addrView;
	private LinearLayout noticeLayout;
	private LinearLayout helpLayout;
	private LinearLayout repairLayout;
	private LinearLayout maintainLayout;
	private LinearLayout hotPhoneLayout;
	private LinearLayout teamLayout;
	
	/**
	 * Filled in onCreate, and may be replaced by onRestoreInstanceState. The hotline and team
	 * screens receive it under the key olspgroup.
	 */
	private OLSPGroup spGroup;				// 车辆的服务组
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_sp_center);
		VehicleMgrApp.instance.addActivity(this);
		
		// 获取车辆的服务组信息
		spGroup = new OLSPGroup();
		// Cleared before GetSP fills it for the vehicle currently selected in the user manager.
		spGroup.Clear();
		OLMgrCtrl.GetCtrl().mMgrUser.GetSP(OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle(), spGroup);		
		
		// 初始化控件
		findViews();
		
		// 按钮事件监听
		bindListeners();
		
		// 显示服务组
		showSpInfo();
	}
	
	// 按钮事件监听
	public void bindListeners()
	{
		// The activity itself handles all six entry taps in onClick, switching on the view id.
		titleBar.setLBtnClickCallback(new CloseClickListener(this));
		// 服务提醒
		noticeLayout.setOnClickListener(this);
		// 消费帮助
		helpLayout.setOnClickListener(this);
		// 救援修车
		repairLayout.setOnClickListener(this);
		// 养护中心
		maintainLayout.setOnClickListener(this);
		// 服务热线
		hotPhoneLayout.setOnClickListener(this);
		// 服务团队
		teamLayout.setOnClickListener(this);
	}
	
	// 初始化控件
	public void findViews()
	{
		// Looks up the views of the current layout. It must be called again after each
		// setContentView, or the fields keep pointing at the old views.
		titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
		logoView = (ImageView) findViewById(R.id.iv_sp_logo);
		nameView = (TextView) findViewById(R.id.tv_sp_name);
		addrView = (TextView) findViewById(R.id.tv_sp_addr);
		noticeLayout = (LinearLayout) findViewById(R.id.ll_sp_notice);
		helpLayout = (LinearLayout) findViewById(R.id.ll_sp_help);
		repairLayout = (LinearLayout) findViewById(R.id.ll_sp_repair);
		maintainLayout = (LinearLayout) findViewById(R.id.ll_sp_maintains);
		hotPhoneLayout = (LinearLayout) findViewById(R.id.ll_sp_hotphone);
		teamLayout = (LinearLayout) findViewById(R.id.ll_sp_team);
	}
	
	// 显示服务组信息
	private void showSpInfo()
	{
		// spGroup can become null when it is restored from a bundle that lacks the key. The check
		// then leaves the name, address and logo untouched.
		if (spGroup != null)
		{
			// 名称
			nameView.setText(spGroup.name);
			// 地址
			addrView.setText(spGroup.addr);
			// LOGO
			Bitmap bm = CommonUtil.loadBitmap(spGroup.logoFilePath);
			logoView.setImageBitmap(bm);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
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

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stored so the group survives recreation. putSerializable requires OLSPGroup to be
		// Serializable.
		outState.putSerializable("spGroup", spGroup);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, so the restored group replaces the one just loaded. Later onClick
		// and onConfigurationChanged calls use the restored group.
		spGroup = (OLSPGroup) savedInstanceState.getSerializable("spGroup");
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// The orientation is only printed; the layout is rebuilt in either case.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			System.out.println("ORIENTATION_LANDSCAPE");
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			System.out.println("ORIENTATION_PORTRAIT");		
		
		// Replacing the content view discards the old views, so the lookups, listeners and
		// displayed data below are redone on the new ones.
		setContentView(R.layout.activity_other_sp_center);
		
		// 初始化控件
		findViews();

		// 按钮事件监听
		bindListeners();
		
		showSpInfo();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_sp_notice:			// 服务提醒
			// Service reminders only show a long toast; no screen is opened.
			CommonUtil.showToastRes(R.string.VMOtherSPCenter_sp_noNotice, Toast.LENGTH_LONG);
			break;
		case R.id.ll_sp_help:
			Intent helpIntent = new Intent(this, VMActivitySPCenterHelp.class);
			startActivity(helpIntent);	// 消费帮助
			break;
		case R.id.ll_sp_repair:
			Intent repairIntent = new Intent(this, VMActivitySPCenterRepair.class);
			startActivity(repairIntent);	// 救援修车
			break;
		case R.id.ll_sp_maintains:
			Intent maIntent = new Intent(this, VMActivitySPCenterMaintain.class);
			startActivity(maIntent);	// 养护中心
			break;
		case R.id.ll_sp_hotphone:
			Intent phoneIntent = new Intent(this, VMActivitySPCenterHotLine.class);
			// The group is attached only when present. Otherwise the hotline screen starts without
			// the olspgroup extra, and the team case below does the same.
			if (spGroup != null)
			{
				Bundle bundle = new Bundle();
				bundle.putSerializable("olspgroup", spGroup);
				phoneIntent.putExtras(bundle);
			}
			startActivity(phoneIntent);	// 服务热线
			break;
		case R.id.ll_sp_team:
			Intent teamIntent = new Intent(this, VMActivitySPCenterTeam.class);
			if (spGroup != null)
			{
				Bundle bundle = new Bundle();
				bundle.putSerializable("olspgroup", spGroup);
				teamIntent.putExtras(bundle);
			}
			startActivity(teamIntent);	// 服务团队
			break;
		default:
			break;
		}
	}
}
