package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Article;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;

/**
 * 诊断报告。
 *
 */
public class OLNDiagReport {
	public OLUuid uuid;
	public OLUuid unit_uuid;
	
	
	public int checkTime;	// 检测时间（秒）。
	public boolean isPassed;
	
	public String title;
	public int spendTickCount;	// 耗时。
	
	
	
	/**
	 * The cast to long before multiplying keeps checkTime in seconds from overflowing int when
	 * converted to milliseconds.
	 */
	public Article toInspectionReportModel(){
		Article ret = new Article();
		
		ret.setUuid(OLMgrCtrl.GetCtrl().GetUuidToString(this.uuid));
		ret.setUnitUuid(OLMgrCtrl.GetCtrl().GetUuidToString(this.unit_uuid));
		ret.setCheckTime(new java.util.Date((long)checkTime * 1000));
		ret.setPassed(isPassed);
		ret.setTitle(title);
		ret.setSpendTickCount(spendTickCount);
		
		return ret;
	}
	
	
	public void fromInspectionReportModel(Article obj){
		if(obj == null)
			return;
		
		
		this.uuid = OLMgrCtrl.GetCtrl().GetUuidFromString(obj.getUuid());
		this.unit_uuid = OLMgrCtrl.GetCtrl().GetUuidFromString(obj.getUnitUuid());
		
		// A null date leaves the previous checkTime unchanged instead of resetting it to 0.
		java.util.Date tmp_date = obj.getCheckTime();
		if(tmp_date != null){
			checkTime = (int)(tmp_date.getTime() / 1000);
		}
		isPassed = obj.isPassed();
		title = obj.getTitle();
		spendTickCount = obj.getSpendTickCount();
	}
}
