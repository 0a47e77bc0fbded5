/*
 * Detail screen for a trace-type diagnostic unit, built on VMActivityDiagBase. Its nine-row list
 * holds base info, begin condition, end condition and check items, each group under a header row.
 * startCheck runs the same login and connect-status-3 checks as the mode screen, but then opens
 * the live trace report instead of starting a check here. startEdit opens the trace editor.
 * Conditions are rendered by conditionText: mgrDiag turns each leaf into a monitor item, value and
 * item value, and the leaves are joined with And/Or text.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagTraceCond;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagTraceLeafCond;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VMActivityDiagUnitInfoTrace extends VMActivityDiagBase {
	
	//----------------------------------------------------------------------
	// 数据结构
	//----------------------------------------------------------------------
	public VMActivityDiagUnitInfoTrace(){
		
		//nothing...
	}
	
	//----------------------------------------------------------------------
	// 创建和删除
	//----------------------------------------------------------------------
	//数据
	protected OLMonitorValue monitorValue=new OLMonitorValue();
	protected  OLMonitorItemValue monitorItemValue=new OLMonitorItemValue();
	
	//****************************注意由于各个页面都有，因此请设置********************************//
	private final int  sectionBaseInfoRow=0;
	private final int  titleRow=1;
	private final int  descRow=2;
	private final int  beginCondHeaderRow=3;
	private final int  beginCondRow=4;
	private final int  endCondHeaderRow=5;
	private final int  endCondRow=6;
	private final int  checkItemHeaderRow=7;
	private final int  checkItemsRow=8;
	private final int  unusedRow=9;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_diag_trace_unit_info;
	}
	
	/**
	 * 开始检查
	 */
	@Override
	protected void startCheck(){
		
		if(OLMgrCtrl.GetCtrl().IsLogined()==true){
			
			OLUuid selVehicleUuid=OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
			int connectStatus=OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleConnectStatus(selVehicleUuid);
			if(connectStatus==3){
				
				// Hands over only the unit UUID; the trace itself runs on the report screen.
				Intent intent=new Intent();
				intent.setClass(this, VMActivityDiagReportTraceCur.class);
				intent.putExtra("ReqUnitUuid", unitUuid);
				startActivity(intent);
				
			}else {
				CommonUtil.showToastRes(R.string.VMDiagCheckNoVehicle, Toast.LENGTH_SHORT);
			}
			
		}else {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
		}
		
	}
	/**
	 * 进入修改
	 */
	@Override
	protected void startEdit(){
		
		Intent intent=new Intent();
		intent.setClass(this, VMActivityDiagUnitEditTraceInfo.class);
		intent.putExtra("ReqParamIdxInfo", unitIdxInfo);
		intent.putExtra("ReqParamDashBoard", dashBoard);
		// Opens the trace editor with request code 2.
		startActivityForResult(intent, 2);
	}
	
	//----------------------------------------------------------------------
	// 列表项目实现
	//----------------------------------------------------------------------
	// listview有2种row，section和普通row
	@Override
	protected int getItemViewType(int position)
	{
		int type;
		
		switch(position)
		{
		case sectionBaseInfoRow:
		case beginCondHeaderRow:
		case endCondHeaderRow:
		case checkItemHeaderRow:
			type=0;
			break;
		default:
			type=1;
			break;
		}
		
		return type;
	}
	
	@Override
	protected int getItemCount()
	{
		return 9;
	}

	@Override
	protected String getItemTitle(int theIdx){
		
		String title="";
		
		switch(theIdx){
			case sectionBaseInfoRow:
				title=CommonUtil.getString(this,R.string.VMDiagTraceUnitDetailSectionBaseInfo);
				break;
			case titleRow://no section
				title=unitIdxInfo.title;
				if(title==null||title.length()<=0)
					title=CommonUtil.getString(this,R.string.UnitNoTitle_Title);
				break;
			case descRow://no section
				title=unitIdxInfo.desc;
				if(title==null||title.length()<=0)
					title=CommonUtil.getString(this,R.string.UnitNoDesc_title);
				break;
			case beginCondHeaderRow:
				title=CommonUtil.getString(this,R.string.VMDiagTraceUnitDetailSectionBeginCond);
				break;
			case beginCondRow:
				// conditionText returns an empty string when the condition has no leaves, which
				// selects the "no begin condition" text.
				title=conditionText(dashBoard.traceDB.beginCond);
				if(title.length()==0)
					title=getString(R.string.VMDiagInfoTrace_BeginCondNo);
				break;
			case endCondHeaderRow:
				title=CommonUtil.getString(this,R.string.VMDiagTraceUnitDetailSectionEndCond);
				break;
			case endCondRow:
				title=conditionText(dashBoard.traceDB.endCond);
				if(title.length()==0)
					title=getString(R.string.VMDiagInfoTrace_EndCondNo);
				break;
			case checkItemHeaderRow:
				title=CommonUtil.getString(this,R.string.VMDiagTraceUnitDetailSectionCheckItem);
				break;
			default:
			{
				// Here checkItems holds plain item ids; two items X and Y give prefix1+X + "\n" +
				// prefix2+Y.
				int itemCnt=dashBoard.traceDB.checkItems.length;
				for(int i=0;i<itemCnt;i++){
					int monitoritemId=dashBoard.traceDB.checkItems[i];
					// Cleared before each lookup so fields from the previous item cannot remain in
					// the title.
					monitorItem.Clear();
					mgrDiag.GetRawTraceMonitorItemByItemId(monitoritemId, monitorItem);
					String onelinetext= CommonUtil.getThItemText(this, i+1,itemCnt)+monitorItem.title;
					
					if(i==0)
						title=onelinetext;
					else
						title=String.format("%s\n%s",title,onelinetext);
				}
			}
				break;
		}
		
		return title;
	}
	
	@Override
	protected SpannableStringBuilder getItemDesc(int theIndex){
		
		// Trace rows have no coloured description.
		return null;
	}

	@Override
	protected boolean isItemSection(int theIndex){
		
		return false;
	}
	
	/**
	 * Codes 1 to 5 map to greater, less, greater-or-equal, less-or-equal and equal; any other code
	 * returns null.
	 */
	private String relationLabel(int rel){
		
		String relStr=null;
		
		switch(rel){
		case 1: //大于
			relStr=CommonUtil.getString(this, R.string.OLI_DTLCR_Greater);
			break;
		case 2: //小于
			relStr=CommonUtil.getString(this, R.string.OLI_DTLCR_Less);
			break;
		case 3: //大于等于
			relStr=CommonUtil.getString(this, R.string.OLI_DTLCR_GreaterEqual);
			break;
		case 4: //小于等于
			relStr=CommonUtil.getString(this, R.string.OLI_DTLCR_LessEqual);
			break;
		case 5: //等于
			relStr=CommonUtil.getString(this, R.string.OLI_DTLCR_Equal);
			break;
		}
		
		return relStr;
	}
	private String conditionText(OLDiagTraceCond cond){
		
		String retStr="";
		// rel 1 selects the And word; every other value selects Or.
		String logicStr = cond.rel==1?
				CommonUtil.getString(this, R.string.And):
				CommonUtil.getString(this, R.string.Or);
		// With zero leaves the loop does not run and the empty string is returned.
		int leafCondCnt=cond.leafConds.length;
		for(int i=0;i<leafCondCnt;i++){
			OLDiagTraceLeafCond tmpleafcond=cond.leafConds[i];
			monitorValue.Clear();
			monitorItem.Clear();
			monitorItemValue.Clear();
			mgrDiag.TraceLeafCondToMonitorItemAndMonitorValueAndMonitorItemValue(tmpleafcond, monitorItem, monitorValue,monitorItemValue);
			
			String onelinetext;
			// When the item has a unit, it is appended directly after the value with no space, for
			// example "60km/h".
			if(monitorItem.unit==null||monitorItem.unit.length()<=0){
				onelinetext=String.format("%s%s %s %s", 
						CommonUtil.getThItemText(this, i+1,leafCondCnt), monitorItem.title,relationLabel(tmpleafcond.rel),monitorItemValue.stringValue);
			}else {
				onelinetext=String.format("%s%s %s %s%s",
						CommonUtil.getThItemText(this, i+1,leafCondCnt), monitorItem.title,relationLabel(tmpleafcond.rel), monitorItemValue.stringValue,monitorItem.unit);
			}
			
			// The logic word ends the previous line, so two leaves joined by And read "line1
			// And\nline2".
			if(i==0)
				retStr= onelinetext;
			else
				retStr= String.format("%s %s\n%s", retStr,logicStr,onelinetext);
		}
		
		return retStr;
	}
}
