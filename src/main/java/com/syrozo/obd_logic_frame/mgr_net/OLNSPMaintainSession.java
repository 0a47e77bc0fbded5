/*
 * Converts a maintenance appointment to and from BaseRecord, storing the appointment time in
 * seconds and carrying the distance in the mode field. fromAppointmentInfo also sets a status
 * text, which toAppointmentModel does not write back.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.BaseRecord;
import com.app.model.FlagRecord;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import java.util.Date;

public class OLNSPMaintainSession {
	public int bespeak;
	public String status;
	
	public String linkMan;
	public String linkTel;
	public int curDistance;
	public String remark;
	
	
	
	public BaseRecord toAppointmentModel(){
		BaseRecord ret = new BaseRecord();
		
		// The 1000L factor keeps the multiplication in long arithmetic, so large second counts do
		// not overflow.
		ret.setCreatedDate(new Date(bespeak * 1000L));
		ret.setName(linkMan);
		ret.setPath(linkTel);
		ret.setMode(curDistance);
		ret.setReference(remark);
		
		return ret;
	}
	
	public void fromAppointmentModel(BaseRecord obj){
		if(obj == null)
			return;
		
		
		// Missing date or mode become 0, unlike OLNDiagReport, which keeps its old time.
		if(obj.getCreatedDate() != null){
			bespeak = (int)(obj.getCreatedDate().getTime() / 1000);
		}else{
			bespeak = 0;
		}
		linkMan = obj.getName();
		linkTel = obj.getPath();
		if(obj.getMode() != null){
			curDistance = obj.getMode();
		}else{
			curDistance = 0;
		}
		remark = obj.getReference();
	}
	
	public void fromAppointmentInfo(FlagRecord obj){
		if(obj == null)
			return;
		
		
		// FlagRecord is passed where a BaseRecord is expected, so the shared fields are filled
		// first.
		fromAppointmentModel(obj);
		
		
		// A null enabled flag counts as unconfirmed; the text is Chinese when mLanguage is 0,
		// English otherwise.
		if(obj.getEnabled() != null){
			if(OLMgrCtrl.GetCtrl().mLanguage == 0){
				status = obj.getEnabled() ? "确认" : "未确认";
			}else{
				status = obj.getEnabled() ? "Confirmed" : "Unconfirmed";
			}
		}else{
			if(OLMgrCtrl.GetCtrl().mLanguage == 0){
				status = "未确认";
			}else{
				status = "Unconfirmed";
			}
		}
	}
}
