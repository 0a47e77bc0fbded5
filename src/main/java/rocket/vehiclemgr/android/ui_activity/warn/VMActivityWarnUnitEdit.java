/*
 * Abstract base for the warning unit editor pages. onCreate inflates the subclass layout from
 * getLayoutId, then takes the unit index info and dashboard from the "ReqParamIdxInfo" and
 * "ReqParamDashBoard" extras, or from saved state after recreation. It also wires the title bar's
 * left button to a finish listener. Subclasses read and change these two objects and pass them on
 * to the next page under the same keys.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnDashBoard;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public abstract class VMActivityWarnUnitEdit extends VMBaseActivity
{
	protected ControlTitleView titleBar;
	protected LayoutInflater inflater;
	
	protected OLWarnUnitIdxInfo unitIdxInfo = null;
	protected OLWarnDashBoard dashBoard = null;
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// getLayoutId is called before any subclass code in onCreate runs, so it must not depend
		// on subclass state.
		setContentView(getLayoutId());
		VehicleMgrApp.instance.addActivity(this);
		inflater = LayoutInflater.from(this);
		
		if(savedInstanceState == null)
		{
			Intent intent = getIntent();
			unitIdxInfo = intent.getParcelableExtra("ReqParamIdxInfo");
			dashBoard = intent.getParcelableExtra("ReqParamDashBoard");
			// Only unitIdxInfo is checked. When it is missing, both objects are created fresh, so
			// a new unit starts with an empty dashboard. If idx info arrives without a dashboard,
			// dashBoard stays null.
			if(unitIdxInfo == null)
			{
				unitIdxInfo = new OLWarnUnitIdxInfo();
				dashBoard = new OLWarnDashBoard();
			}
		}else 
		{
			unitIdxInfo = savedInstanceState.getParcelable("ReqParamIdxInfo");
			dashBoard = savedInstanceState.getParcelable("ReqParamDashBoard");
		}
		
		// Every subclass layout must contain a ControlTitleView with this id.
		titleBar=(ControlTitleView) findViewById(R.id.ctv_navibar);
		titleBar.setLBtnClickCallback(new UnitEditFinishListener(this));
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
		
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		MobclickAgent.onPause(this);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	// disable the keep screen on mode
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
		// Same keys as the intent extras, so the restore branch in onCreate reads them back.
		outState.putParcelable("ReqParamIdxInfo", unitIdxInfo);
		outState.putParcelable("ReqParamDashBoard", dashBoard);
	}
	
	@Override 
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	// Get the layout id in xml, used in onCreate
	protected abstract int getLayoutId();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
}
