/*
 * Detail screen for a mode-type diagnostic unit, built on VMActivityDiagBase. It supplies the
 * layout, a fixed seven-row list of section headers and content rows, and the start and edit
 * actions. startCheck requires a logged-in user and a vehicle connect status of 3. It then shows a
 * reusable progress dialog and starts the unit check with this activity as the delegate. The
 * delegate callbacks move the progress bar and, on success, end the check and open the mode
 * report. Row text comes from dashBoard.modeDB through mgrDiag, and the check-item row also gets a
 * coloured span version.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.IOLDiagDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VMActivityDiagUnitInfoMode extends VMActivityDiagBase implements IOLDiagDelegate{
	
	//----------------------------------------------------------------------
	// 数据结构
	//----------------------------------------------------------------------
	public VMActivityDiagUnitInfoMode(){
		
		//nothing...
	}
	
	//----------------------------------------------------------------------
	// 创建和删除
	//----------------------------------------------------------------------
	//数据
	private ProgressBar progressBar;
	private TextView progressText;
	/**
	 * Created on the first startCheck and reused for later checks; dismissed in onDestroy.
	 */
	private Dialog progressDialog=null;
	
	@Override
	protected void onDestroy()
	{	
		super.onDestroy();
		
		//释放进度条
		if(progressDialog!=null){
			// Dismissing here keeps the dialog from outliving the activity's window.
			progressDialog.dismiss();
		}
	}
	//****************************注意由于各个页面都有，因此请设置********************************//
	private final int  sectionBaseInfoRow=0;
	private final int  titleRow=1;
	private final int  descRow=2;
	private final int  startCondHeaderRow=3;
	private final int  startCondRow=4;
	private final int  checkItemHeaderRow=5;
	private final int  checkItemsSummaryRow=6;
	private final int  unusedRow=7;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_diag_mode_unit_info;
	}

	
	@Override
	protected boolean isAutoBeginEnabled() {
		
		//只有在非手动的情况下才支持自动进行
		try{
			// startCond 5 is the manual start (the row shows OLI_DMUSC_Manual), so auto-begin is
			// off only for it; any exception while reading it also yields false.
			if(dashBoard.modeDB.startCond!=5){
				return true;
			}else {
				return false;
			}
		}catch(Exception e){
			return false;
		}
		
		
	}
	
	/**
	 * 开始检查
	 */
	@Override
	protected void startCheck(){
		
		if(OLMgrCtrl.GetCtrl().IsLogined()==true){
			
			OLUuid selVehicleUuid=OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
			int connectStatus=OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleConnectStatus(selVehicleUuid);
			// Only connect status 3 starts a check; any other status shows the no-vehicle toast
			// instead.
			if(connectStatus==3){
				
				//显示进度View
				if(progressDialog==null){
					
					View progressBarView=inflater.inflate(R.layout.alert_diagnose_progress, null);
					progressBar= (ProgressBar)progressBarView.findViewById(R.id.check_pb);
					progressText=(TextView)(progressBarView.findViewById(R.id.check_content));  
					progressDialog=new AlertDialog.Builder(this)
									.setTitle(R.string.VMDiagModeCheckPre)
									.setIcon(R.drawable.icon)
									.setView(progressBarView)
									.create();
					// Cancelling the dialog, for example with the back key, goes to
					// EndCheckCancelListener.
					progressDialog.setOnCancelListener(new EndCheckCancelListener(this));
				}
				
				//设置进度条
				progressBar.setProgress(0);
				progressText.setText("");
				progressDialog.show();
				
				//开始诊断
				mgrDiag.BeginCheckUnit(unitUuid, this);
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
		intent.setClass(this, VMActivityDiagUnitEditModeInfo.class);
		intent.putExtra("ReqParamIdxInfo", unitIdxInfo);
		intent.putExtra("ReqParamDashBoard", dashBoard);
		// Opens the mode editor with the current index info and dashboard, using request code 2.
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
		
		// Type 0 is a section header, type 1 a content row.
		switch(position)
		{
		case sectionBaseInfoRow:
		case startCondHeaderRow:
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
		// Seven rows, positions 0 to 6; position 6 (checkItemsSummaryRow) falls to the default
		// branch of getItemTitle.
		return 7;
	}

	@Override
	protected String getItemTitle(int theIdx){
		
		String title="";
		
		switch(theIdx){
			case sectionBaseInfoRow:
				title=CommonUtil.getString(this,R.string.VMDiagUnitDetailSectionBaseInfo);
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
			case startCondHeaderRow:
				title=CommonUtil.getString(this,R.string.VMDiagUnitDetailSectionStartCond);
				break;
			case startCondRow:
				// Maps the start condition code to text; codes 3 and 2 format startParam into
				// their string, and an unknown code leaves the title empty.
				switch(dashBoard.modeDB.startCond){
					case 5:
						title=CommonUtil.getString(this,R.string.OLI_DMUSC_Manual);
						break;
					case 4:
						title=CommonUtil.getString(this,R.string.OLI_DMUSC_ExistTC);
						break;
					case 1:
						title=CommonUtil.getString(this,R.string.OLI_DMUSC_ConnectStarted);
						break;
					case 3:
						title=String.format(CommonUtil.getString(this,R.string.VMDiagUnitDetailStartCondLoopTime),dashBoard.modeDB.startParam);
						break;
					case 2:
						title=String.format(CommonUtil.getString(this,R.string.VMDiagUnitDetailStartCondConnectedTime),dashBoard.modeDB.startParam);
						break;
					default:
						break;
				}
				
				break;
			case checkItemHeaderRow:
				title=CommonUtil.getString(this,R.string.VMDiagUnitDetailSectionCheckItme);
				break;
			default:
			{
				// Builds numbered plain text; for items A (sub-items a1, a2) and B the result is
				// "1. A\n  -a1\n  -a2\n2. B", with no trailing newline.
				int itemCnt=dashBoard.modeDB.checkItems.length;
				for(int i=0;i<itemCnt;i++){
					mgrDiag.GetRawModeMonitorItemByItemId(dashBoard.modeDB.checkItems[i].itemId, monitorItem);
					
					//主项目编号
					title=new StringBuilder(title).append(i+1).append(". ").toString();
					//主项目标题
					title=new StringBuilder(title).append(monitorItem.title).toString();
					//主项目和子项目之间换行
					if(dashBoard.modeDB.checkItems[i].subItems!=null && dashBoard.modeDB.checkItems[i].subItems.length!=0){
						title=new StringBuilder(title).append("\n").toString();
						
						//子项目
						int mainItemId=monitorItem.itemId;
						int subItemCnt=dashBoard.modeDB.checkItems[i].subItems.length;
						for(int j=0;j<subItemCnt;j++){
							mgrDiag.GetRawModeMonitorSubItemByItemIdAndSubItemId(mainItemId, dashBoard.modeDB.checkItems[i].subItems[j], monitorItem);
							title=new StringBuilder(title).append("  -").append(monitorItem.title).toString();
							//子项目和子项目之间换行
							if(j!=subItemCnt-1)
								title=new StringBuilder(title).append("\n").toString();
						}
					}
					if(i!=itemCnt-1)
						title=new StringBuilder(title).append("\n").toString();
				}
			}
				break;
		}
		
		return title;
	}

	@Override
	protected boolean isItemSection(int theIndex){
		
		// Only the check-items summary row is treated this way, matching getItemDesc.
		return theIndex==checkItemsSummaryRow;//只有诊断条项目才用spans
	}

	@Override
	protected SpannableStringBuilder getItemDesc(int theIndex){
		
		if(theIndex==checkItemsSummaryRow)//只有诊断条项目才用spans
			return buildCheckItemSpans();
		else
			return null;
	}
	//----------------------------------------------------------------------
	// IOLDiagDelegate
	//----------------------------------------------------------------------
	//诊断完成
	@Override
	public void OnDiagFinished(int theRT, OLUuid theReportUuid){
		
		//去掉进度条
		progressDialog.hide();
		
		// A result of 0 ends the unit check and opens the mode report with the vehicle, unit and
		// report UUIDs; any other result only shows the failure toast.
		if(theRT==0){
			
			OLUuid curUnitUuid=new OLUuid();
			mgrDiag.EndCheckUnit(false,curUnitUuid);
			OLUuid vehicleUuid=OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
			Intent intent=new Intent();
			intent.setClass(this, VMActivityDiagReportMode.class);
			intent.putExtra("ReqVehicleUuid", vehicleUuid);
			intent.putExtra("ReqUnitUuid", unitUuid);
			intent.putExtra("ReqReportUuid", theReportUuid);
			startActivity(intent);
		}else {
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
		}
		
	}
	
	//当前工作项
	@Override
	public void OnDiagModeDiagBegined(String theItemTitle){
		
		// Each new item restarts the bar at 0 and shows that item's title.
		progressBar.setProgress(0);
		progressText.setText(theItemTitle);
	}
	
	//update current item title and percentage
	@Override
	public void OnDiagModeDiagStepd(String theItemTitle, int thePercentage){
		
		// Percentage and title both come straight from the diagnostic manager.
		progressBar.setProgress(thePercentage);
		progressText.setText(theItemTitle);
	}
	
	//not using
	@Override
	public void OnDiagTraceDiagBegin(){
	}
	
	//not using
	@Override
	public void OnDiagTraceDiagUpdate(){
	}
	
	/**
	 * 创建带颜色的
	 * @return
	 */
	private SpannableStringBuilder buildCheckItemSpans(){
		
		// Main titles are appended uncoloured, and each sub-item block is coloured blackgray. For
		// items A with sub-item a1, then B: spans gets prefix+A, firstIdx marks its end, "\n    "
		// + prefix + a1 is appended and coloured from firstIdx. Then row becomes "\n" and collects
		// prefix+B, which is flushed at the end. Prefixes come from getThItemText and
		// VMComItemPre0.
		SpannableStringBuilder spans=new SpannableStringBuilder();
		String row="";
		int itemCnt=dashBoard.modeDB.checkItems.length;
		for(int i=0;i<itemCnt;i++){
			mgrDiag.GetRawModeMonitorItemByItemId(dashBoard.modeDB.checkItems[i].itemId, monitorItem);
			
			//主项目标题
			row=new StringBuilder(row).append(CommonUtil.getThItemText(this, i+1,itemCnt)).append(monitorItem.title).toString();
			//主项目和子项目之间换行
			if(dashBoard.modeDB.checkItems[i].subItems!=null && dashBoard.modeDB.checkItems[i].subItems.length!=0){
				//logo of main item
				spans.append(row);
				// Cleared after flushing, so the main title is not appended a second time.
				row="";
				
				// Taken after the main title is appended, so the coloured range starts at the
				// newline before the sub-items.
				int firstIdx=spans.length();
				row=new StringBuilder(row).append("\n").toString();
				//子项目
				int mainItemId=monitorItem.itemId;
				int subItemCnt=dashBoard.modeDB.checkItems[i].subItems.length;
				for(int j=0;j<subItemCnt;j++){
					mgrDiag.GetRawModeMonitorSubItemByItemIdAndSubItemId(mainItemId, dashBoard.modeDB.checkItems[i].subItems[j], monitorItem);
					row=new StringBuilder(row).append("    ").append(getString(R.string.VMComItemPre0)).append(monitorItem.title).toString();
					//子项目和子项目之间换行
					if(j!=subItemCnt-1)
						row=new StringBuilder(row).append("\n").toString();
				}
				//add sub-item to span
				spans.append(row);
				//set color for sub-item
				int lastIdx=spans.length();
				// EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge out of the grey
				// colour.
				spans.setSpan(new ForegroundColorSpan(getResources()
						.getColor(R.color.blackgray)), firstIdx, lastIdx,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				row="";
			}
			
			//不是最后一条换行
			if(i!=itemCnt-1)
				row=new StringBuilder(row).append("\n").toString();
		}
		// Flushes whatever is pending: a last main item without sub-items, or separators built
		// after the final flush.
		spans.append(row);
		
		return spans;
	}
}
