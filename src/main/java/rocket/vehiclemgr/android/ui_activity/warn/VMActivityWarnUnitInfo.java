/*
 * Shows the details of one warn unit and lets the user share, edit or delete it. onCreate finds
 * the unit by the uuid it gets from the intent or the saved bundle. It then asks the warn manager
 * for the unit's index info and dashboard, caches the monitor item titles and attaches the list
 * adapter. The title bar opens an action menu whose result comes back with request code 1. Edit
 * starts the edit screen with request code 2, and its result is written back to the warn manager
 * and sets isUpdated. When the screen closes, isUpdated decides whether the caller gets RESULT_OK.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_warn.OLMgrWarn;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnAction;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnDashBoard;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnLeafCond;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

// 车况设置详情
public class VMActivityWarnUnitInfo extends VMBaseActivity {
	
	/**
	 * Labels in the same order as actionShare, actionEdit and actionRemove (0, 1, 2), so a menu
	 * index picks both the label and the action.
	 */
	private final static int[] actionLabelIds = {R.string.btn_share, R.string.btn_edit, R.string.btn_delete};
	
	private String[] labels = null;
	/**
	 * Parallel to monitorItemIds: the same index holds the same monitor item. Both are filled once
	 * by loadMonitorItemTitles.
	 */
	private String[] monitorItemTitles = null;
	private int[] monitorItemIds = null;
	
	private ControlTitleView titleBar;
    private ListView listView;
	protected TextView groupBaseText;
	protected TextView titleText;
	protected TextView descText;
	
	OLMgrWarn warnMgr;
	OLUuid unitUuid;
	OLUuid vehicleUuid = null;
	OLWarnUnitIdxInfo unitIdxInfo = new OLWarnUnitIdxInfo();
	OLWarnDashBoard dashBoard = new OLWarnDashBoard();
	
	/**
	 * Scratch objects reused by describeCondition and loadMonitorItemTitles. Each call overwrites
	 * them, so no value outlives the call that filled it.
	 */
	private OLMonitorItem monitorItem = new OLMonitorItem();
	private OLMonitorValue monitorValue = new OLMonitorValue();
	private OLMonitorItemValue monitorItemValue = new OLMonitorItemValue();
	
	private final static int actionShare = 0;
	private final static int actionEdit = 1;
	private final static int actionRemove = 2;
	
	LayoutInflater inflater;
	
	private UnitInfoAdapter adapter = new UnitInfoAdapter(this);
	/**
	 * Set once an edit has been written back. It is kept across recreation through the saved
	 * bundle and checked by finishWithResult.
	 */
	private boolean isUpdated = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_warn_unit_info);	
		
        VehicleMgrApp.instance.addActivity(this);
        
        // On a fresh start the ids come from the intent. On recreation they come from the bundle
        // that onSaveInstanceState filled under the same keys.
        if (savedInstanceState == null){
	        Intent intent = getIntent();
	        unitUuid = intent.getParcelableExtra("ReqParamUnitUuid");
	        vehicleUuid = intent.getParcelableExtra("ReqParamVehicleUuid");
        }
        else{
	        unitUuid = savedInstanceState.getParcelable("ReqParamUnitUuid");
	        vehicleUuid = savedInstanceState.getParcelable("ReqParamVehicleUuid");
	        isUpdated = savedInstanceState.getBoolean("mIsUpdated");
        }
        
        inflater = LayoutInflater.from(this);
		warnMgr = OLMgrCtrl.GetCtrl().mMgrWarn;
		// Both objects are filled in place from the warn manager for this unit. buildActionText
		// and getInfoText read them later.
		warnMgr.GetUnitIdxInfo(unitUuid, unitIdxInfo);
		warnMgr.GetUnitDashBoard(unitUuid, dashBoard);
		
		titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
		listView = (ListView) findViewById(R.id.list_item);	
		
		// lookupItemTitle walks the arrays this fills, so they are loaded before the adapter is
		// set.
		loadMonitorItemTitles();
		listView.setAdapter(adapter);
		
		// Only the landscape layout has the header text views. In portrait these fields stay null,
		// so every later use checks isLandscape first.
		if (isLandscape()){
			groupBaseText = (TextView)findViewById(R.id.tv_report_GroupBase);	
			titleText = (TextView)findViewById(R.id.tv_report_title);	
			descText = (TextView)findViewById(R.id.tv_report_Desc);		
			
			groupBaseText.setText(R.string.VMWarnUnitInfo_sectiontitle_base);
			titleText.setText(this.getInfoText(1));	
			descText.setText(this.getInfoText(2));		
		}
		
		titleBar.setLBtnClickCallback(new UnitInfoBackClickListener(this));		
		titleBar.setRBtnClickCallback(new DiagEditMenuClickListener(this));		
	}
	
	/**
	 * Id 1 gives the unit title and id 2 its description, each falling back to a resource string
	 * when null or empty. Any other id returns an empty string.
	 */
	private String getInfoText(int stringID) {
		String str = "";
		
		switch(stringID){
			case 1:{
				if (unitIdxInfo.title == null || unitIdxInfo.title.length() == 0){
					str = this.getResources().getString(R.string.VMWarnNoTitleUnit);
				}
				else{
					str = unitIdxInfo.title;
				}
				break;
			} 
			case 2:{
				if (unitIdxInfo.desc == null || unitIdxInfo.desc.length() == 0){
					str = this.getResources().getString(R.string.VMComNoWu);
				}
				else{
					str = unitIdxInfo.desc;
				}
				break;
			}
		}
		
		return str;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// Keep-screen-on is added only when the setting is on, but onPause clears it every time.
		if ( OLMgrCtrl.GetCtrl().SettingIsScreenLongLight() ){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override 
	protected void onDestroy() {
        super.onDestroy();
        VehicleMgrApp.instance.removeActivity(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("ReqParamUnitUuid", unitUuid);
		outState.putParcelable("ReqParamVehicleUuid", vehicleUuid);
		outState.putBoolean("mIsUpdated", isUpdated);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the action menu, whose result carries the chosen index. Request 2 is the
		// edit screen returning the changed unit.
		if (resultCode == RESULT_OK){
			if (requestCode == 1){
				// A result with no index extra reads as 0, which is actionShare.
				int actionIdx = data.getIntExtra("ReturnIdxKey", 0);
				switch (actionIdx){
					case actionShare:{
						CommonUtil.shareListView(this, listView, "");
						break;
					}
					case actionEdit:{
						// Users who are not logged in get a toast and nothing else happens. The
						// same check guards delete.
						if (!OLMgrCtrl.GetCtrl().IsLogined()){
							CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
							break;
						}
						
						Intent intent = new Intent();
						intent.setClass(this, VMActivityWarnUnitEditInfo.class);
						intent.putExtra("ReqParamIdxInfo", unitIdxInfo);
						intent.putExtra("ReqParamDashBoard", dashBoard);
						startActivityForResult(intent, 2);
						break;
					}
					case actionRemove:{
						if (!OLMgrCtrl.GetCtrl().IsLogined()){
							CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
							break;
						}
						
						// Deletion happens only through the dialog's positive button.
						new AlertDialog.Builder(VMActivityWarnUnitInfo.this).setTitle(R.string.app_name)
							.setMessage(CommonUtil.getString(VMActivityWarnUnitInfo.this, R.string.DelTishi))
							.setIcon(R.drawable.icon)
							.setPositiveButton(getString(R.string.btn_sure), new RemoveUnitConfirmListener(this))  
							.setNegativeButton(getString(R.string.btn_cancel), new UnitInfoCancelListener(this))
							.show();
						break;
					}
				}
			}
			else if (requestCode == 2){
				// The edited copies replace the local ones. Then each field is pushed to the warn
				// manager, and the unit is shared or unshared to match its isShare flag.
				unitIdxInfo = data.getParcelableExtra("ReturnParamIdxInfo");
				dashBoard = data.getParcelableExtra("ReturnParamDashBoard");
				warnMgr.SetUnitDashBoard(unitUuid, dashBoard);
				warnMgr.SetUnitTitle(unitUuid, unitIdxInfo.title);
				warnMgr.SetUnitDesc(unitUuid, unitIdxInfo.desc);
				warnMgr.SetUnitVehicleType(unitUuid, unitIdxInfo.vehicleType);
				
				if (unitIdxInfo.isShare()){
					warnMgr.ShareUnit(unitUuid);
				}
				else{
					warnMgr.UnshareUnit(unitUuid);
				}
				
				isUpdated = true;
				
				// Redraws the list from the new dashboard and, in landscape, the header texts as
				// well.
				adapter.notifyDataSetChanged();
				
				if (isLandscape()){
					titleText.setText(this.getInfoText(1));
					descText.setText(this.getInfoText(2));
				}
			}
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		int action = event.getAction();
		boolean ret;
			
		switch (keyCode){
			case KeyEvent.KEYCODE_BACK:{
				// Only the down event of the back key is consumed. With the break inside this if,
				// other actions fall through into default.
				if (action == KeyEvent.ACTION_DOWN){
					finishWithResult();
					ret = true;
					break;
				}
			}
			// 非按下的返回键交给父类处理
			default: {
				ret = super.dispatchKeyEvent(event);
				break;
			}
		}
		
		return ret;	
	}
		
	// 返回上一页
	void finishWithResult(){
		// Without an update no result is set, so the caller sees Android's default
		// RESULT_CANCELED.
		if (isUpdated){
			Intent retData = new Intent();
			retData.putExtra("ReturnParamOptKind", 1);
			retData.putExtra("ReturnParamUnitUuid", unitUuid);
			this.setResult(RESULT_OK, retData);			
		}
		
		finish();
	}
	
	// 根据触发条件描述返回字符串
	String describeCondition(OLWarnAction action, int idx){
		// Looks up the monitor item of leaf condition idx and copies its satisfy value into
		// monitorValue. When mvk is 3 the double is copied, otherwise the int. The manager then
		// formats the value as text. The result is title + relation text + value + unit, so a
		// title "Speed", rel 1 and value "120" give "Speed", the greater text, "120", then the
		// unit if set.
		OLWarnLeafCond leafCond = action.cond.leafConds[idx];
		warnMgr.GetRawMonitorItemByItemId(leafCond.unitId, monitorItem);
		monitorValue.mvk = monitorItem.valueMVK;
		if (monitorValue.mvk == 3){
			monitorValue.dValue = leafCond.satisfyValue.dValue;
		}
		else{
			monitorValue.nValue = leafCond.satisfyValue.nValue;
		}
		warnMgr.MonitorValueToMonitorItemValueByItemID(leafCond.unitId, monitorValue, monitorItemValue);
		
		String relDesc = null;

		switch (leafCond.rel){
			case 1:{
				relDesc = CommonUtil.getString(this, R.string.OLI_WCIR_Greater);
				break;
			}
			case 2:{
				relDesc = CommonUtil.getString(this, R.string.OLI_WCIR_Less);
				break;			
			}
			case 3:{
				relDesc = CommonUtil.getString(this, R.string.OLI_WCIR_GreaterEqual);
				break;			
			}
			case 4:{
				relDesc = CommonUtil.getString(this, R.string.OLI_WCIR_LessEqual);
				break;			
			}
			case 5:{
				relDesc = CommonUtil.getString(this, R.string.OLI_WCIR_Equal);
				break;	
			}
		}
		
		String str = monitorItem.title + relDesc + monitorItemValue.stringValue;
		
		if (monitorItem.unit != null){
			str += monitorItem.unit;
		}
		
		return str;
	}
	
	//查找条件指标的标题
	String lookupItemTitle(int itemId){
		// Linear search over the parallel arrays. It returns the title of the first matching id,
		// or null when no id matches.
		for(int i = 0; i < monitorItemIds.length; i++){
			if (monitorItemIds[i] == itemId){
				return monitorItemTitles[i];
			}			
		}
		
		return null;
	}
	
	// 加载标题
	String[] loadMonitorItemTitles(){
		// Loads once per activity instance. Later calls return the cached array.
		if (monitorItemTitles == null){
			// 监控项名称		
			int cnt = OLMgrCtrl.GetCtrl().mMgrWarn.GetRawMonitorItemCnt();
			monitorItemTitles = new String[cnt];
			monitorItemIds = new int[cnt];
			
			for (int i = 0; i < cnt; i++){
				OLMgrCtrl.GetCtrl().mMgrWarn.GetRawMonitorItemByItemIdx(i, monitorItem);
				monitorItemTitles[i] = monitorItem.title;
				monitorItemIds[i] = monitorItem.itemId;
			}
		}
		
		return monitorItemTitles;
	}
	
	/*将报警动作、当前动作的触发条件以及触发项变成需要在listView中显示的字符串*/
	SpannableStringBuilder buildActionText(int idx){
		// Builds one list row. It holds the 1-based position of the action, the text before the
		// first "@n" in the reminder format, and the titles of the referenced items. Below those
		// come the condition lines, shown in the blackgray colour.
		OLWarnAction action = dashBoard.actions[idx];
		String warnTitle = "";
		if (action.tixingContentFormat != null){
			// Splitting on "@n" leaves the plain text. For "Over speed @12@7" the first piece is
			// "Over speed ". When the format starts with "@", the first piece is empty and nothing
			// is added.
			String[] expList = action.tixingContentFormat.split("@\\d+");
			if ((expList.length > 0) && (action.tixingContentFormat.indexOf(expList[0]) == 0)){
				warnTitle += expList[0];
			}
		
			// The character class matches any run of characters other than '@' and digits, so the
			// pieces left are the "@n@m" variable references.
			expList = action.tixingContentFormat.split("[^@\\d]+");
			if (expList.length > 0){
				// For "Over speed @12@7", the second split leaves "@12@7" as the last piece, and
				// splitting that on "@" gives "", "12", "7". Only the last run of '@' and digit
				// characters counts.
				String[] varIdxs = expList[expList.length - 1].split("@");
				if (varIdxs.length - 1 > 0){
					// Titles are read from the end, so "@12@7" yields the title of 7 and then of
					// 12, with at most three references used.
					int idx2 = Integer.parseInt(varIdxs[varIdxs.length - 1].substring(0, varIdxs[varIdxs.length - 1].length()));
					// The newline and indent go in only when some text came before the item
					// titles.
					if (warnTitle.length() != 0 || !warnTitle.equals("")){
						warnTitle += "\n    ";
					}
					warnTitle += lookupItemTitle(idx2);
					if (varIdxs.length - 1 > 1){
						idx2 = Integer.parseInt(varIdxs[varIdxs.length - 2].substring(0, varIdxs[varIdxs.length - 2].length()));
						warnTitle += " ," + lookupItemTitle(idx2);
						if (varIdxs.length - 1 > 2){
							idx2 = Integer.parseInt(varIdxs[varIdxs.length - 3].substring(0, varIdxs[varIdxs.length - 3].length()));
							warnTitle += " ," + lookupItemTitle(idx2);
						}
					}
				}
			}
		}
		
		SpannableStringBuilder content = new SpannableStringBuilder();
		
		String condText = "\n    " + this.getString(R.string.VMComItemPre0);
		
		String actionText = CommonUtil.getThItemText(this, idx + 1, dashBoard.actions.length) 
				+ warnTitle
				+ "\n    " + "\n    " + this.getString(R.string.VMWarnActionEdit_CondsTitle);
		
		content.append(actionText);

		// start marks where the condition section begins, so only the conditions get the colour
		// span.
		int start = content.length();
		
		if ((action.cond.leafConds == null) || (action.cond.leafConds.length == 0)){
			content.append("\n    " + CommonUtil.getString(this, R.string.VMComNoWu));
		}
		else{
			// Each condition goes on its own indented line. Every line except the last ends with
			// "And" when cond.rel is 1 or "Or" when it is 2; any other rel adds no joining word.
			for (int i = 0; i < action.cond.leafConds.length; i++){
				String condDesc = condText + describeCondition(action, i);
				if (i != action.cond.leafConds.length - 1){
					switch (action.cond.rel){
						case 1:{
							condDesc += " " + CommonUtil.getString(this, R.string.And);
							break;
						}
						case 2:{
							condDesc += " " + CommonUtil.getString(this, R.string.Or);
							break;			
						}
					}
				}		
				
				content.append(condDesc);
			}
		}
		
		int end = content.length();
		content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blackgray)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return content;
	}
}
