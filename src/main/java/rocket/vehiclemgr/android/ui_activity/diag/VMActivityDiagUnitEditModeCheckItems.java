/*
 * Lets the user edit which check items a mode dashboard holds, working on the OLDiagModeDashBoard
 * that the items page passes in. The dashboard comes from the ReqParamDashBoard extra on first
 * start and from the saved bundle after recreation, and onSaveInstanceState puts it back under
 * that key. A CheckItemTree helper, the list adapter (which also handles item clicks) and the
 * confirm listener are each built with this activity after dashBoard is set. The items page
 * replaces its modeDB only when a non-null ReturnParamDashBoard comes back with RESULT_OK.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagModeDashBoard;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDiagUnitEditModeCheckItems extends VMBaseActivity
{
	private ListView menuList;
	private TextView titleView;
	private Button okButton;
	LayoutInflater inflater;
	
	CheckItemTree pageHelper;
	
	/**
	 * Constructed with the activity object, before onCreate has run, so dashBoard is still null at
	 * that point.
	 */
	private CheckItemsListAdapter listAdapter=new CheckItemsListAdapter(this);
	
	/**
	 * Filled in onCreate; getParcelableExtra returns null when the extra is absent, so this can be
	 * null.
	 */
	OLDiagModeDashBoard dashBoard;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		// Window features must be requested before setContentView runs.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_menu_title);
		VehicleMgrApp.instance.addActivity(this);

		menuList=(ListView)findViewById(R.id.menu_list);
		okButton=(Button)findViewById(R.id.btn_ok);
		titleView=(TextView)findViewById(R.id.tv_title);

		if( savedInstanceState==null )
		{
			Intent intent=getIntent();
			// Reading from the intent happens only on a fresh start, so after recreation the
			// edited copy in the bundle is not overwritten.
			dashBoard=(OLDiagModeDashBoard)intent.getParcelableExtra("ReqParamDashBoard");
		}
		else
			dashBoard=(OLDiagModeDashBoard)savedInstanceState.getParcelable("ReqParamDashBoard");
		
		titleView.setText(R.string.VMDiagModeUnitEditBeginCondViewController_title);
		inflater=LayoutInflater.from(this);
		pageHelper=new CheckItemTree(this);
		okButton.setOnClickListener(new CheckItemsConfirmListener(this));
		menuList.setAdapter(listAdapter);
		menuList.setOnItemClickListener(listAdapter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		if( OLMgrCtrl.GetCtrl().SettingIsScreenLongLight() )
		{
			Window window=getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);				
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		Window window=getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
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
		// Saving the current object keeps a recreated page on the edited dashboard rather than the
		// one the caller first sent.
		outState.putParcelable("ReqParamDashBoard", dashBoard);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A touch that no view consumes finishes the page without setting a result.
		finish();
		return true;
	}
}
