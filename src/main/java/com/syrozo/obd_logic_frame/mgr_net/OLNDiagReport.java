/*
 * Converts a diagnostic report to and from the Article model, carrying the uuids as strings and
 * times in seconds.
 */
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
	
	
	
	public Article toInspectionReportModel(){
		Article ret = new Article();
		
		ret.setArticleId(OLMgrCtrl.GetCtrl().GetUuidToString(this.uuid));
		ret.setUrl(OLMgrCtrl.GetCtrl().GetUuidToString(this.unit_uuid));
		// Seconds are widened to long before multiplying, since seconds times 1000 overflows an
		// int past about 2.1 million seconds.
		ret.setPublishedAt(new java.util.Date((long)checkTime * 1000));
		ret.setPublished(isPassed);
		ret.setKind(title);
		ret.setDurationMs(spendTickCount);
		
		return ret;
	}
	
	
	public void fromInspectionReportModel(Article obj){
		if(obj == null)
			return;
		
		
		this.uuid = OLMgrCtrl.GetCtrl().GetUuidFromString(obj.getArticleId());
		this.unit_uuid = OLMgrCtrl.GetCtrl().GetUuidFromString(obj.getUrl());
		
		java.util.Date tmp_date = obj.getPublishedAt();
		// A missing date keeps the previous checkTime; a null published flag reads as false and a
		// null duration as 0.
		if(tmp_date != null){
			checkTime = (int)(tmp_date.getTime() / 1000);
		}
		isPassed = Boolean.TRUE.equals(obj.getPublished());
		title = obj.getKind();
		spendTickCount = obj.getDurationMs() == null ? 0 : obj.getDurationMs();
	}
}
