/*
 * Base for diagnosis screens. It sets the layout chosen by the subclass, registers with the app's
 * activity list, and gets unitIdxInfo and dashBoard from the starting Intent or, after recreation,
 * from saved state. Both objects are saved in onSaveInstanceState under the same keys the Intent
 * uses, so subclasses can use them once super.onCreate returns. The keep-screen-on flag is set in
 * onResume according to the user setting and cleared in onPause.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public abstract class DiagBaseActivity extends VMBaseActivity
{
	/* 配置信息 */
	protected OLDiagUnitIdxInfo unitIdxInfo = null;
	protected OLDiagDashBoard dashBoard = null;
	
	/* 控件容器 */
	protected ControlTitleView titleView;
	
	/* 子控件定义 */
	protected LayoutInflater inflater;

	/*
	 * 重载，创建界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		/* 设置界面 */
		setContentView(getLayoutResId());
		
		/* 管理所有界面 */
		VehicleMgrApp.instance.addActivity(this);
		
		/* 获取布局管理 */
		inflater = LayoutInflater.from(this);
		
		/* 如果是初始状态，就重新参数和上下文 */
		if (savedInstanceState == null)
		{
			/* 获取数据 */
			Intent intentIn = getIntent();
			this.unitIdxInfo = intentIn.getParcelableExtra("ReqParamIdxInfo");
			this.dashBoard = intentIn.getParcelableExtra("ReqParamDashBoard");
			// When no index info was passed, both objects are created fresh, replacing any
			// dashboard that came in the Intent; the subclass supplies the dashboard type.
			if (this.unitIdxInfo == null)
			{
				this.unitIdxInfo = new OLDiagUnitIdxInfo();
				this.dashBoard = new OLDiagDashBoard(getDashBoardType());
			}
		}
		else
		{
			/* 获取数据 */
			this.unitIdxInfo = savedInstanceState.getParcelable("ReqParamIdxInfo");
			// Restored from the keys written in onSaveInstanceState.
			this.dashBoard = savedInstanceState.getParcelable("ReqParamDashBoard");
		}
		
		/* 获取标题控件 */
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		
		/* 设置顶部栏 */
		titleView.setLBtnClickCallback(new CloseClickListener(this));
	}
	
	/*
	 * 重载，显示时
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		/* 统计界面 */
		MobclickAgent.onResume(this);
		
		/* 如果设置了屏幕不锁定，就设置标志 */
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
	}
	
	/*
	 * 重载，隐藏时
	 */
	@Override
	protected void onPause()
	{
		// Clearing the flag on every pause means onResume checks the setting again, so a changed
		// setting takes effect the next time the screen shows.
		super.onPause();
		
		/* 统计界面 */
		MobclickAgent.onPause(this);
		
		/* 清除屏幕常亮标志 */
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	/*
	 * 重载，销毁时
	 */
	@Override
	protected void onDestroy()
	{
		// Unregisters from the app's list, pairing with addActivity in onCreate.
		super.onDestroy();
		
		/* 管理所有界面 */
		VehicleMgrApp.instance.removeActivity(this);		
	}
	
	/*
	 * 重载，存储实例的状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		// The keys match the Intent extras, so onCreate reads both sources the same way.
		outState.putParcelable("ReqParamIdxInfo", this.unitIdxInfo);
		outState.putParcelable("ReqParamDashBoard", this.dashBoard);
	}
	
	/*
	 * 重载，恢复实例的状态
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}

	/*
	 * 重载，处理 Activity 跳转动作的返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	/* 获取界面布局ID */
	protected abstract int getLayoutResId();
	
	/* 获取仪器盘类型 */
	protected abstract int getDashBoardType();
}
