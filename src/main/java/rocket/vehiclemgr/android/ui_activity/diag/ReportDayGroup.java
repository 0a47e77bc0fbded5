/*
 * Holds the diagnostic reports that share one calendar day, kept newest first, and turns them into
 * display text for the reports search screen using the activity's day and time formats and string
 * resources. A group starts with one report and grows through addReport, which turns away reports
 * from other days so the caller can open a new group; index 0 is therefore always present and is
 * the newest report, which is what formatDay and getBeginTime read.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import com.syrozo.obd_logic_frame.mgr_diag.OLDiagReportInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

import java.util.ArrayList;
import java.util.Date;

class ReportDayGroup{
	final VMActivityDiagReportsSearch activity;
	
	private ArrayList<OLDiagReportInfo> reports;
	ReportDayGroup(VMActivityDiagReportsSearch activity,OLDiagReportInfo info){		
		this.activity=activity;
		reports=new ArrayList<OLDiagReportInfo>();
		reports.add(info);
	}
	
	String formatDay(){		
		OLDiagReportInfo info=reports.get(0);		
		return activity.dayFormat.format(info.beginTime);		
	}	
	
	String getCountText(){
		return String.format(CommonUtil.getString(activity, R.string.VMDiagReportsDayStatFormatter),Integer.valueOf(reports.size()));
	}
	
	Date getBeginTime(){
		OLDiagReportInfo info=reports.get(0);
		return info.beginTime;
	}
	
	/**
	 * Same day means equal year, month and day of month as the first report. The new report goes
	 * before the first one that is older: holding 10:00 and 08:00, adding 09:00 passes 10:00,
	 * stops at 08:00 and lands at index 1. Equal times go after the existing ones.
	 */
	boolean addReport(OLDiagReportInfo info){
		OLDiagReportInfo info2=reports.get(0);
		//add in sort
		if(info2.beginTime.getYear()==info.beginTime.getYear()&&
				info2.beginTime.getMonth()==info.beginTime.getMonth()&&
				info2.beginTime.getDate()==info.beginTime.getDate()){
			int c=reports.size();
			for(int i=0;i<c;i++){
				info2=(OLDiagReportInfo)reports.get(i);
				if(info2.beginTime.getTime()<info.beginTime.getTime()){
					reports.add(i,info);
					return true;
				}
			}
			reports.add(c,info);
			return true;
		}
		else{
			return false;
		}				
	}
	
	int getSize(){
		return reports.size();
	}
	
	String formatBeginTime(int index){
		OLDiagReportInfo info=reports.get(index);
		return activity.timeFormat.format(info.beginTime);		
	}
	
	String formatSpendTime(int index){
		OLDiagReportInfo info=reports.get(index);
		return CommonUtil.formatDuration(activity, info.spendMiilSeconds);		
	}
	
	String getStatusText(int index){
		OLDiagReportInfo info=reports.get(index);
		return info.isOK?CommonUtil.getString(activity, R.string.VMDiagSearchsReport_StatusOk):CommonUtil.getString(activity, R.string.VMDiagSearchsReport_StatusFail);
	}
	
	OLDiagReportInfo getReport(int idx){
		return reports.get(idx);
	}
}
