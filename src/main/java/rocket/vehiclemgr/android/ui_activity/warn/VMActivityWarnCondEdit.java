/*
 * Edits one warning leaf condition. onCreate takes the condition from the "ReqParamLeafCond"
 * extra, or from saved state after recreation, then asks the shared warn manager for the monitor
 * item with the condition's unitId and uses that item's title as the screen title. When the item's
 * valueMVK is 1, its enum values are fetched; any other value gets a keyboard helper instead. The
 * two choice sections, the keyboard helper, the list adapter and the save listener are each built
 * with this activity, which holds the state they work on.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.mgr_warn.OLMgrWarn;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnLeafCond;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 该界面主要用于编辑条件
 */
public class VMActivityWarnCondEdit extends VMBaseActivity
{
	private TextView 		titleView;
	private ListView 		menuList;
	private Button 			okButton;
	
	/*----Buffer/tool variables----*/
	LayoutInflater 			inflater;
	
	/**
	 * The condition being edited. It must be set before onCreate reads its unitId, and
	 * onSaveInstanceState writes it back under the same key as the intent extra.
	 */
	OLWarnLeafCond 			leafCond = null;
	ChoiceItem				firstChoiceSection = null;
	ChoiceItem				secondChoiceSection = null;
	/**
	 * Stays null for enum items (valueMVK == 1), which is why onPause checks it before hiding the
	 * keyboard.
	 */
	EditValueItem			keyboardHelper = null;
	
	/**
	 * Filled in place by GetRawMonitorItemByItemId in onCreate; its valueMVK decides between enum
	 * values and the keyboard helper.
	 */
	OLMonitorItem			monitorItem = new OLMonitorItem();
	/**
	 * Stays null unless the monitor item is an enum (valueMVK == 1).
	 */
	OLMonitorItemValue[]	enumValues = null;
	OLMgrWarn				warnMgr = null;
	
	/**
	 * Built when the activity object is constructed, before onCreate runs; it is attached as both
	 * data source and item click listener at the end of onCreate.
	 */
	private CondListAdapter2 listAdapter = new CondListAdapter2(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_com_menu_title);
		VehicleMgrApp.instance.addActivity(this);
		
		/*----Get the subviews----*/
		menuList = (ListView)findViewById(R.id.menu_list);
		okButton = (Button)findViewById(R.id.btn_ok);
		titleView = (TextView)findViewById(R.id.tv_title);
		
		/*----Parse the parameter----*/
		if(savedInstanceState == null)
		{
			Intent intent = getIntent();
			// No null check follows, so the caller has to supply this extra: leafCond.unitId is
			// read a few lines below.
			leafCond = intent.getParcelableExtra("ReqParamLeafCond");
		}else 
		{
			leafCond = savedInstanceState.getParcelable("ReqParamLeafCond");
		}
		
		/*----Get the pointer of the warn manager----*/
		warnMgr = OLMgrCtrl.GetCtrl().mMgrWarn;
		
		/*----Get raw item by ItemId----*/
		warnMgr.GetRawMonitorItemByItemId(leafCond.unitId, monitorItem);
		
		/*----Get the Enum type monitor item----*/
		if(monitorItem.valueMVK == 1)	// Enum value
		{
			enumValues = warnMgr.GetMonitorItemsInEnumByItemId(leafCond.unitId);
		}
		
		/*----Initialize the views----*/
		titleView.setText(monitorItem.title);
		inflater = LayoutInflater.from(this);
		firstChoiceSection = new ChoiceItem(this,0);
		secondChoiceSection = new ChoiceItem(this,1);
		if(monitorItem.valueMVK != 1)	// Non-enum value need keyBoard
		{
			keyboardHelper = new EditValueItem(this,0);
		}
		
		/*----Add listeners----*/
		SaveCondClickListener saveCondListener = new SaveCondClickListener(this);
		okButton.setOnClickListener(saveCondListener);
		
		menuList.setAdapter(listAdapter);
		menuList.setOnItemClickListener(listAdapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// The screen stays on only when that setting is enabled, and onPause clears the flag, so
		// it applies only while this screen is in front.
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
		// Null means the item was an enum, so no keyboard was created and there is nothing to
		// hide.
		if(null != keyboardHelper)
		{
			InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
			keyboardHelper.hideKeyboard(imm);
		}
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	// disable the keep screen on mode
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putParcelable("ReqParamLeafCond", leafCond);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * A touch that no view consumes closes the editor without saving.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
