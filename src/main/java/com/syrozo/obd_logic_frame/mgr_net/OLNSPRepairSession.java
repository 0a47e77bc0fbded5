/*
 * Converts between the public fields of OLNSPRepairSession and a BaseRecord. The booking time is
 * held here as whole Unix seconds and in the record as a Date. The contact fields map to the
 * record's name, path and reference. fromAppointmentInfo fills the same fields first, then sets a
 * status text chosen from the shared controller's language setting and the record's enabled flag.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.BaseRecord;
import com.app.model.FlagRecord;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import java.util.Date;

/**
 * Client-side copy of a repair booking, mapped field by field onto the BaseRecord model.
 */
public class OLNSPRepairSession {
	public String	status;
	
	public int bespeak;
	public String linkMan;
	public String linkTel;
	public int curDistance;
	public String remark;
	
	public BaseRecord toAppointmentModel(){
		BaseRecord ret = new BaseRecord();
		// bespeak holds seconds, and the 1000L literal widens the product to long before
		// multiplying, so a value such as 2000000000 gives 2000000000000 ms instead of overflowing
		// int.
		ret.setCreatedDate(new Date(bespeak * 1000L));
		ret.setName(linkMan);
		ret.setPath(linkTel);
		ret.setMode((int)curDistance);
		ret.setReference(remark);
		return ret;
	}
	
	public void fromAppointmentModel(BaseRecord model){
		if(model == null)
			return;
		
		// Dividing the milliseconds by 1000 drops any sub-second part and gives the seconds format
		// that toAppointmentModel expects; a null date resets bespeak to 0.
		if(model.getCreatedDate() != null)
			this.bespeak = (int)(model.getCreatedDate().getTime() / 1000L);
		else
			this.bespeak = 0;
		this.linkMan = model.getName();
		this.linkTel = model.getPath();
		if(model.getMode() != null)
			this.curDistance = model.getMode();
		else
			this.curDistance = 0;
		this.remark = model.getReference();
	}
	
	public void fromAppointmentInfo(FlagRecord model){
		if(model == null)
			return;
		
		// FlagRecord is passed as a BaseRecord, so the shared fields are read by the same mapping.
		fromAppointmentModel(model);
		
		// A null enabled flag gets the same not-confirmed text as false. An mLanguage of 0 picks
		// the Chinese texts and any other value picks English.
		if(model.getEnabled() != null){
			if(OLMgrCtrl.GetCtrl().mLanguage == 0)
				status = model.getEnabled() ? "确认" : "未确认";
			else
				status = model.getEnabled() ? "Confirmed" : "Unconfirmed";
		}
		else{
			if(OLMgrCtrl.GetCtrl().mLanguage == 0)
				status = "未确认";
			else
				status = "Unconfirmed";
		}
	}
}
