/*
 * Shows the members of the OLSPGroup passed as the serializable "olspgroup" extra. The list gets
 * its adapter and item-click listener only when the group has at least one member; otherwise it is
 * hidden. Like the other screens, it registers with and removes itself from the app's activity
 * list and handles keep-screen-on around resume and pause.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLSPGroup;
import com.syrozo.obd_logic_frame.mgr_user.OLSPMember;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivitySPCenterTeam extends VMBaseActivity
{	
	/*************************
	 * 1. 绑定控件.
	 *************************/
	private ControlTitleView titleView;
	private ListView listView;
	
    /*************************
     * 2. 运行时数据
     *************************/
	OLSPMember[] members;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sp_center_team);
		VehicleMgrApp.instance.addActivity(this);

		// get group
    	OLSPGroup group = (OLSPGroup) this.getIntent().getExtras().getSerializable("olspgroup");
    	if (group != null)
    	{
    		// members stays null when the extra holds no group, and the visibility check below
    		// treats that the same as an empty array.
    		members = group.members;
    	}
		// title view
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		titleView.setLBtnClickCallback(new SpTeamCloseListener(this));
		
		// members view
		listView = (ListView) this.findViewById(R.id.lv_sp_team);
		// The adapter and click listener are attached only for a non-empty array; an empty or
		// missing array hides the list with GONE, so it takes no layout space.
		if (members != null && members.length>0)
		{
			listView.setVisibility(View.VISIBLE);
			SpTeamAdapter adapter = new SpTeamAdapter(this);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new TeamItemClickListener(this));
		}
		else
		{
			listView.setVisibility(View.GONE);
		}

	}
	
	/**
	 *  系统按钮
	 */
    @Override
    protected void onResume() 
    {
        super.onResume();
        MobclickAgent.onResume(this);
        
        // Keep-screen-on follows the user setting and is cleared again in onPause.
        if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
        {
        	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    @Override
    protected void onPause() 
    {
        super.onPause();
        MobclickAgent.onPause(this);    
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	
    	// Balances the addActivity call made in onCreate.
    	VehicleMgrApp.instance.removeActivity(this);
    }
}
