/*
 * Converts a rescue request between these public fields and a VersionedRecord. Time and contact
 * fields are handled as in the repair session: seconds here, a Date there. The location's x and y
 * travel in the record's maximum and version slots, the address in label and the kind in minimum.
 * fromRescueRequestInfo reads everything through fromRescueRequestModel, then derives a localized
 * status text from the controller's language and the enabled flag.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.EnabledRecord;
import com.app.model.VersionedRecord;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLShapePoint;

import java.util.Date;

/**
 * Client-side copy of a rescue request, mapped onto the VersionedRecord model.
 */
public class OLNSPSuccorSession {
	/**
	 * Kind codes stored in succorKind. Six codes run from 0x01 to 0x06 and OTHER is 0xFF, so COUNT
	 * (7) is the number of codes, not an upper bound on their values.
	 */
	public static final int OLCBN_SP_SUCCOR_KIND_NoOio = 0x01;
	public static final int OLCBN_SP_SUCCOR_KIND_Anchor = 0x02;
	public static final int OLCBN_SP_SUCCOR_KIND_TyreBlast = 0x03;
	public static final int OLCBN_SP_SUCCOR_KIND_Water = 0x04;
	public static final int OLCBN_SP_SUCCOR_KIND_PumpElectricity = 0x05;
	public static final int OLCBN_SP_SUCCOR_KIND_TrailCar = 0x06;
	public static final int OLCBN_SP_SUCCOR_KIND_OTHER = 0xFF;
	public static final int OLCBN_SP_SUCCOR_KIND_COUNT = 7;
	
	public String status;
	
	public int bespeak;
	public String linkMan;
	public String linkTel;
	public String posAddr;
	public OLShapePoint locPos;
	public int succorKind;
	public String remark;
	
	public VersionedRecord toRescueRequestModel(){
		VersionedRecord ret = new VersionedRecord();
		ret.setCreatedDate(new Date(bespeak * 1000L));
		ret.setName(linkMan);
		ret.setPath(linkTel);
		ret.setReference(remark);
		// With no locPos, the maximum and version slots stay unset on the new record.
		if(locPos != null){
			ret.setMaximum(locPos.x);
			ret.setVersion(locPos.y);
		}
		ret.setLabel(posAddr);
		ret.setMinimum(succorKind);
		return ret;
	}
	
	public void fromRescueRequestModel(VersionedRecord model){
		if(model == null)
			return;
		
		if(model.getCreatedDate() != null)
			this.bespeak = (int)(model.getCreatedDate().getTime() / 1000L);
		else
			this.bespeak = 0;
		this.linkMan = model.getName();
		this.linkTel = model.getPath();
		this.remark = model.getReference();
		// locPos is always replaced by a new point. A null maximum or version leaves that
		// coordinate as the new point was created.
		locPos = new OLShapePoint();
		if(model.getMaximum() != null)
			locPos.x = model.getMaximum();
		if(model.getVersion() != null)
			locPos.y = model.getVersion();
		this.posAddr = model.getLabel();
		// A null minimum leaves succorKind at its previous value instead of resetting it to zero.
		if(model.getMinimum() != null)
			this.succorKind = model.getMinimum();
	}
	
	public void fromRescueRequestInfo(EnabledRecord model){
		if(model == null)
			return;
		
		// The EnabledRecord is passed where a VersionedRecord is expected, so the shared fields
		// come through the same mapping.
		fromRescueRequestModel(model);
		
		// A null enabled flag is shown as unconfirmed. An mLanguage of 0 gives the Chinese text
		// and other values give English.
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
