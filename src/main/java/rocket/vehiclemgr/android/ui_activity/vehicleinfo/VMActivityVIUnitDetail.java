/*
 * Edits one vehicle-info unit record, which comes from the launching intent or is restored from
 * saved state under the same key. onCreate builds four item handlers by position, giving each this
 * activity and the type code at its index in itemTypes. It also hooks cancel and save listeners to
 * the title bar buttons. launchVehicleTypePicker opens the vehicle type screen, whose result is
 * written into the unit record before handler 2 reloads its value.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIUnitIdxInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;
import rocket.vehiclemgr.android.ui_activity.user.VMActivityVehicleType;

public class VMActivityVIUnitDetail extends VMBaseActivity
{
	OLVIUnitIdxInfo unitIdxInfo;
	
	private ControlTitleView titleView;
	
	/**
	 * Type code passed to the handler at the same index; positions 0 and 1 both use UnitEditItem,
	 * told apart by codes 0 and 1.
	 */
	private int[] itemTypes = { 0, 1, 0, 0 };
	/**
	 * One handler per position, filled in onCreate. Index 2 must stay the UnitTypeItem, because
	 * onActivityResult reloads that index after a vehicle type is picked.
	 */
	UnitDetailItem[] itemHandlers = new UnitDetailItem[4];
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vi_unit_detail);
        VehicleMgrApp.instance.addActivity(this);
        
        titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
        
        // A fresh launch reads the intent extra, and a recreation reads the value that
        // onSaveInstanceState stored.
        if (savedInstanceState == null) {
        	Intent intent = getIntent();
        	unitIdxInfo = intent.getParcelableExtra("ReqParamUnitIdxInfo");
        }
        else {
        	unitIdxInfo = savedInstanceState.getParcelable("ReqParamUnitIdxInfo");
        }
        
        titleView.setLBtnClickCallback(new UnitDetailCancelListener(this));
        titleView.setRBtnClickCallback(new UnitDetailSaveListener(this));
        
        // The loop runs to the handler array's length, so itemTypes needs at least that many
        // entries.
        for (int i = 0; i < itemHandlers.length; ++i)
        {
        	switch (i)
        	{
        	case 0:
        	case 1:
        		itemHandlers[i] = new UnitEditItem(this, itemTypes[i]);
            	break;
        	case 2:
        		itemHandlers[i] = new UnitTypeItem(this, itemTypes[i]);
        		break;
        	case 3:
        		itemHandlers[i] = new UnitDetailShareItem(this, itemTypes[i]);
        		break;
        	}
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()) {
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

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
		super.onSaveInstanceState(outState);
		
		// Only the unit record is saved, because onCreate rebuilds the handlers on recreation.
		outState.putParcelable("ReqParamUnitIdxInfo", unitIdxInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
		super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	switch (requestCode)
    	{
    	// Request code 1 matches launchVehicleTypePicker. The picked type, 0 when the extra is
    	// missing, replaces unitIdxInfo.vehicleType before handler 2 rereads it.
    	case 1:
    		if (resultCode == Activity.RESULT_OK)
    		{
    			int vhlType = data.getIntExtra("vehicleType", 0);
    			unitIdxInfo.vehicleType = vhlType;
    			itemHandlers[2].loadValue();
    		}
    		break;
    	default:
    		break;
    	}
    }
    
    void launchVehicleTypePicker()
    {
    	Intent intent = new Intent();
    	intent.setClass(this, VMActivityVehicleType.class);
    	startActivityForResult(intent, 1);
    }
}
