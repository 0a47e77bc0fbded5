package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Appointment;
import com.app.model.Booking;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import java.util.Date;

/**
 * Client-side copy of a repair booking, mapped field by field onto the Booking model.
 */
public class OLNSPRepairSession {
	public String	status;
	
	public int bespeak;
	public String linkMan;
	public String linkTel;
	public int curDistance;
	public String remark;
	
	public Booking toAppointmentModel(){
		Booking ret = new Booking();
		// bespeak holds epoch seconds; the long literal widens before multiplying so dates past
		// 2038 seconds do not overflow int.
		ret.setCreatedDate(new Date(bespeak * 1000L));
		ret.setName(linkMan);
		ret.setPath(linkTel);
		ret.setMode((int)curDistance);
		ret.setReference(remark);
		return ret;
	}
	
	public void fromAppointmentModel(Booking model){
		if(model == null)
			return;
		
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
	
	public void fromAppointmentInfo(Appointment model){
		if(model == null)
			return;
		
		// Appointment is passed as a Booking, so the shared fields are read by the same mapping.
		fromAppointmentModel(model);
		
		if(model.getEnabled() != null){
			// Language 0 selects Chinese labels; any other value selects English. A null enabled
			// flag counts as unconfirmed.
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
