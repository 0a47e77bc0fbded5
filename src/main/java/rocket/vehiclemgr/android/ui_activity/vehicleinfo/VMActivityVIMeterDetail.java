/*
 * Holds the display settings for one vehicle-info meter: the meter object, a graphic type id and
 * five visibility flags. These come from the launching intent on a fresh start, or from the bundle
 * that onSaveInstanceState writes under the same keys. The list view's rows come from an item
 * controller chosen by the kind of the meter's initial value. That controller also receives row
 * clicks and the indexes that picker screens return through onActivityResult. loadGraphicTypeNames
 * and graphicTypeName supply the names of the graphic types supported for the meter's unit, built
 * once and cached in two parallel arrays.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityVIMeterDetail extends VMBaseActivity
{
	OLVIMeter meterInfo = null;
	int graphicType = 1;
	boolean showMinValue = true;
	boolean showMaxValue = true;
	boolean showAvgValue = true;
	boolean showTitle = true;
	boolean showUnit = true;
	
	private ControlTitleView titleView;
	private ListView listView;
	
	LayoutInflater inflater;
	/**
	 * Supplies the list adapter and takes row clicks and picker results; set in onCreate by the
	 * switch on the initial value kind.
	 */
	ItemClickAdapterListener itemController = null;
	/**
	 * Null until loadGraphicTypeNames first runs; graphicTypeIds then holds the matching type id
	 * at the same index.
	 */
	private String[] graphicTypeNames = null;
	int[] graphicTypeIds = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vi_meter_detail);
        // Registered with the application here and removed in onDestroy, so each creation is
        // paired with one removal.
        VehicleMgrApp.instance.addActivity(this);
        
        titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
        listView = (ListView) findViewById(R.id.list_item);
        
        inflater = LayoutInflater.from(this);
        
        // A fresh launch reads the extras with their defaults (type 1, every flag true). A
        // recreation reads the bundle, where onSaveInstanceState stores all seven keys, so the
        // bundle getters need no defaults.
        if (savedInstanceState == null) {
        	Intent intent = getIntent();
        	meterInfo = intent.getParcelableExtra("ReqParamMeterInfo");
        	graphicType = intent.getIntExtra("ReqParamGraphicType", 1);
        	showMinValue = intent.getBooleanExtra("ReqParamShowMinValue", true);
        	showMaxValue = intent.getBooleanExtra("ReqParamShowMaxValue", true);
        	showAvgValue = intent.getBooleanExtra("ReqParamShowAvgValue", true);
        	showTitle = intent.getBooleanExtra("ReqParamShowTitle", true);
        	showUnit = intent.getBooleanExtra("ReqParamShowUnit", true);
        }
        else {
        	meterInfo = savedInstanceState.getParcelable("ReqParamMeterInfo");
        	graphicType = savedInstanceState.getInt("ReqParamGraphicType");
        	showMinValue = savedInstanceState.getBoolean("ReqParamShowMinValue");
        	showMaxValue = savedInstanceState.getBoolean("ReqParamShowMaxValue");
        	showAvgValue = savedInstanceState.getBoolean("ReqParamShowAvgValue");
        	showTitle = savedInstanceState.getBoolean("ReqParamShowTitle");
        	showUnit = savedInstanceState.getBoolean("ReqParamShowUnit");
        }
        
        titleView.setLBtnClickCallback(new CancelClickListener(this));
        titleView.setRBtnClickCallback(new ConfirmClickListener(this));
        
        // the item controller depends on the kind of the meter's initial value
        switch (meterInfo.baseInfo.myInitValue.mvk)
        {
        // Kinds 0, 2 and 3 share MeterDetailAdapter, while kind 1 gets VMMeterDetailAdapter.
        case 0:
        case 2:
        case 3:
        	itemController = new MeterDetailAdapter(this);
        	break;
        case 1:
        	itemController = new VMMeterDetailAdapter(this);
        	break;
        }
        
        // One controller object serves as both adapter source and click listener, so clicks reach
        // the same controller that built the rows.
        listView.setAdapter(itemController.getAdapter());
        listView.setOnItemClickListener(itemController);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        // The keep-screen-on flag is added only when the setting is on, and onPause clears it
        // every time, so a changed setting applies from the next resume.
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
		
		outState.putParcelable("ReqParamMeterInfo", meterInfo);
		outState.putInt("ReqParamGraphicType", graphicType);
		outState.putBoolean("ReqParamShowMinValue", showMinValue);
		outState.putBoolean("ReqParamShowMaxValue", showMaxValue);
		outState.putBoolean("ReqParamShowAvgValue", showAvgValue);
		outState.putBoolean("ReqParamShowTitle", showTitle);
		outState.putBoolean("ReqParamShowUnit", showUnit);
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
    	
    	// Each request code sends the returned index, or 0 when the result lacks ReturnIdxKey, to
    	// a different controller callback: 1 sets the selected position, 2 an axis type, 3 a time
    	// interval. Results other than RESULT_OK change nothing.
    	switch (requestCode)
    	{
    	case 1:
    		if (resultCode == Activity.RESULT_OK)
    		{
    			int idx = data.getIntExtra("ReturnIdxKey", 0);
    			itemController.setSelectedPosition(idx);
    		}
    		break;
    	case 2:
    		if (resultCode == Activity.RESULT_OK)
    		{
    			int idx = data.getIntExtra("ReturnIdxKey", 0);
    			itemController.onAxisTypePicked(idx);
    		}
    		break;
    	case 3:
    		if (resultCode == Activity.RESULT_OK)
    		{
    			int idx = data.getIntExtra("ReturnIdxKey", 0);
    			itemController.onTimeIntervalPicked(idx);
    		}
    		break;
    	default:
    		break;
    	}
    }
    
    final String[] loadGraphicTypeNames()
    {
    	// The arrays are built on the first call only, so later calls reuse the set supported for
    	// meterInfo.unitId at that time.
    	if (graphicTypeNames == null)
    	{
    		// The first pass counts the supported ids from 1 to 10 so that both arrays can be
    		// sized exactly before the second pass fills them.
    		int numOfGraphicTypes = 0;
    		for (int i = 1; i <= 10; ++i)
    		{
    			if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(i, meterInfo.unitId))
    			{
    				++numOfGraphicTypes;
    			}
    		}
    		
    		graphicTypeNames = new String[numOfGraphicTypes];
    		graphicTypeIds = new int[numOfGraphicTypes];
    		int nameIdx = 0;
    		
    		// Ids are visited in ascending order, so array order follows id order, not switch
    		// order. For example, if only ids 1, 5 and 7 are supported, graphicTypeIds becomes {1,
    		// 5, 7} and the names are the Cir, Text and HorizontalIncline strings, each id stored
    		// at its name's index.
    		for (int i = 1; i <= 10; ++i)
    		{
    			if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(i, meterInfo.unitId))
    			{
    				switch (i)
    				{
    				case 5:
    					graphicTypeNames[nameIdx] = CommonUtil.getString(this, R.string.OLIVI_METER_GRAPHIC_TYPE_Text);
    					break;
    				case 7:
    					graphicTypeNames[nameIdx] = CommonUtil.getString(this, R.string.OLIVI_METER_GRAPHIC_TYPE_HorizontalIncline);
    					break;
    				case 1:
    					graphicTypeNames[nameIdx] = CommonUtil.getString(this, R.string.OLIVI_METER_GRAPHIC_TYPE_Cir);
    					break;
    				case 2:
    					graphicTypeNames[nameIdx] = CommonUtil.getString(this, R.string.OLIVI_METER_GRAPHIC_TYPE_HalfCir);
    					break;
    				case 3:
    					graphicTypeNames[nameIdx] = CommonUtil.getString(this, R.string.OLIVI_METER_GRAPHIC_TYPE_Dynamic);
    					break;
    				case 8:
    					graphicTypeNames[nameIdx] = CommonUtil.getString(this, R.string.OLIVI_METER_GRAPHIC_TYPE_Compass_Text);
    					break;
    				case 9:
    					graphicTypeNames[nameIdx] = CommonUtil.getString(this, R.string.OLIVI_METER_GRAPHIC_TYPE_Clock_Text);
    					break;
    				case 4:
    					graphicTypeNames[nameIdx] = CommonUtil.getString(this, R.string.OLIVI_METER_GRAPHIC_TYPE_Strip);
    					break;
    				case 6:
    					graphicTypeNames[nameIdx] = CommonUtil.getString(this, R.string.OLIVI_METER_GRAPHIC_TYPE_VerticalIncline_Text);
    					break;
    				case 10:
    					graphicTypeNames[nameIdx] = CommonUtil.getString(this, R.string.OLIVI_METER_GRAPHIC_TYPE_Text_Instant_Value_Text);
    					break;
    				}
    				graphicTypeIds[nameIdx] = i;
    				++nameIdx;
    			}
    		}
    	}
    	
    	return graphicTypeNames; 
    }
    
	// falls back to the first name when the id is not among the supported types
	final String graphicTypeName(int vgtId)
	{
		loadGraphicTypeNames();
		
		for (int i = 0; i < graphicTypeNames.length; ++i)
		{
			// Linear search over the parallel arrays; with graphicTypeIds {1, 5, 7}, id 5 returns
			// graphicTypeNames[1].
			if (graphicTypeIds[i] == vgtId)
			{
				return graphicTypeNames[i];
			}
		}
		
		return graphicTypeNames[0];
	}
}
