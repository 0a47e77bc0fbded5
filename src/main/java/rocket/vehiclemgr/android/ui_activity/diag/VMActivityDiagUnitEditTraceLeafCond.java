/*
 * Shows a popup list for editing one trace leaf condition. The condition comes from the launching
 * intent, or from saved state after recreation. The diagnostic manager looks up the condition's
 * monitor item, and enum values are also loaded when that item's valueMVK is 1. The screen then
 * builds two section rows, plus an input row only for non-enum items, and attaches the adapter and
 * the save listener. The condition is saved back under the same bundle key, so a recreated
 * activity can read it again.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagTraceLeafCond;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDiagUnitEditTraceLeafCond extends VMBaseActivity{
	
	//数据源
	OLDiagTraceLeafCond leafCond=null; 
	/**
	 * The adapter is built at field initialisation with this activity, before onCreate runs; it is
	 * only attached to the list at the end of onCreate, after the rows it draws on exist.
	 */
	private LeafCondListAdapter listAdapter=new LeafCondListAdapter(this);
	LayoutInflater inflater;
	
	//----------------------------------------------------------------------
	// 创建和删除
	//----------------------------------------------------------------------
	private ListView listView;
	private Button confirmButton;
	private TextView titleView;
	//列表项目的sections
	LeafCondSectionRow firstChoiceSection=null;
	LeafCondSectionRow secondChoiceSection=null;
	/**
	 * Stays null for enum items (valueMVK 1), which is why onPause checks it before hiding the
	 * keyboard.
	 */
	LeafCondEditRow keyboardHelper=null;
	//数据
	OLMonitorItem monitorItem=new OLMonitorItem();
	/**
	 * Remains null unless the monitor item is an enum item.
	 */
	OLMonitorItemValue[] enumValues=null;
	OLMgrDiag diagManager=null;
	
	/**
	 * create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Window features have to be requested before setContentView adds content, so this call
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_com_menu_title);
		
		// added to manager
		VehicleMgrApp.instance.addActivity(this);
		
		//find out all controls
		listView=(ListView)findViewById(R.id.menu_list);
		confirmButton=(Button)findViewById(R.id.btn_ok);
		titleView=(TextView)findViewById(R.id.tv_title);
		
		//get datas
		if(savedInstanceState==null){
			Intent intent=getIntent();
			// The key must match the one the caller uses and the one written in
			// onSaveInstanceState; leafCond is dereferenced right after, so it must be present.
			leafCond=intent.getParcelableExtra("ReqParamLearCond");
		}else{
			leafCond=savedInstanceState.getParcelable("ReqParamLearCond");
		}
		//define monitor items
		diagManager=OLMgrCtrl.GetCtrl().mMgrDiag;
		// Needs a non-null leafCond, because its itemId selects the monitor item that decides the
		// title and the enum/non-enum row layout.
		diagManager.GetRawTraceMonitorItemByItemId(leafCond.itemId, monitorItem);
		if(monitorItem.valueMVK==1)//枚举行
			enumValues=diagManager.GetTraceMonitorItemsInEnumByItemId(leafCond.itemId);
		//set title
		titleView.setText(monitorItem.title);
		
		//create sections
		inflater=LayoutInflater.from(this);
		firstChoiceSection=new LeafCondSectionRow(this, 0);
		secondChoiceSection=new LeafCondSectionRow(this, 1);
		if(monitorItem.valueMVK!=1)//枚举行,则不需要输入行
			keyboardHelper=new LeafCondEditRow(this, 0);
		
		//set listenter
		confirmButton.setOnClickListener(new LeafCondSaveClickListener(this));
		
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(listAdapter);
		
	}
	
	@Override
	protected void onResume(){
		
		super.onResume();
		
		MobclickAgent.onResume(this);
		// The keep-screen-on flag is added only when the setting is on, but onPause clears it
		// every time.
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
			getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	@Override
	protected void onPause(){
		
		super.onPause();
		
		MobclickAgent.onPause(this);
		// The soft keyboard is hidden only when an input row exists.
		if(keyboardHelper!=null){
			InputMethodManager inputMngr=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
			keyboardHelper.hideKeyboard(inputMngr);
		}
		
		getWindow().clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// remove from manager
		VehicleMgrApp.instance.removeActivity(this);

	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Saves the condition under the same key that onCreate reads back from savedInstanceState.
		outState.putParcelable("ReqParamLearCond", leafCond);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	//----------------------------------------------------------------------
	// 功能实现
	//----------------------------------------------------------------------
	//点击外面可以关闭
	@Override
	public boolean onTouchEvent(MotionEvent ev){
		
		// Runs for any touch that no child view consumed, including the first down event, and
		// returns true to mark it handled.
		finish();
		return true;
	}
}
