/*
 * Converts a unit index entry between these public fields and two kinds of model. The skin methods
 * handle a Vehicle, while toBaseUnitModel and fromBaseUnitModel handle any BaseEntry and are
 * called by the ToggleRecord methods to fill the shared fields. UUIDs go to and from text through
 * the shared controller. fromUnitModel takes the owner name from the record, while fromSkinModel
 * sets a fixed one; neither downloadCnt nor ownerName is written by the to-methods.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.BaseEntry;
import com.app.model.ToggleRecord;
import com.app.model.Vehicle;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;

public class OLNUnitIdx {
	public OLUuid uuid;
	public OLUuid parentUuid;
	public int vehicleType;
	public int version;
	public int parentVersion;
	public String picId;
	public int downloadCnt;
	public String title;
	public String desc;
	/**
	 * Starts as an empty string, so it is non-null until a from-method replaces it; fromUnitModel
	 * may set it to whatever getOn returns.
	 */
	public String ownerName=""; 
	
	public Vehicle toSkinModel(){
		Vehicle ret = new Vehicle();
		ret.setId(OLMgrCtrl.GetCtrl().GetUuidToString(this.uuid));
		ret.setParentId(OLMgrCtrl.GetCtrl().GetUuidToString(this.parentUuid));
		ret.setTitle(title);
		ret.setDescription(desc);
		ret.setVersionType(vehicleType);
		ret.setVersionNumber(version);
		ret.setParentVersionNumber(parentVersion);
		ret.setIcon(picId);
		return ret;
	}
	
	public void fromSkinModel(Vehicle model){
		if(model == null)
			return;
		
		this.uuid = OLMgrCtrl.GetCtrl().GetUuidFromString(model.getId());
		this.parentUuid = OLMgrCtrl.GetCtrl().GetUuidFromString(model.getParentId());
		this.title = model.getTitle();
		this.desc = model.getDescription();
		// A null version type becomes 0.
		if(model.getVersionType() != null)
			this.vehicleType = model.getVersionType();
		else
			this.vehicleType = 0;
		this.version = model.getVersionNumber();
		this.parentVersion = model.getParentVersionNumber();
		this.picId = model.getIcon();
		// downloadCnt comes from the Vehicle's dataSize here but from displaySize in
		// fromBaseUnitModel.
		this.downloadCnt = model.getDataSize();
		
		// For skins the owner name is always set to this fixed string, replacing any earlier
		// value.
		this.ownerName="samplevendor"; 
	}
	
	public ToggleRecord toUnitModel(){
		ToggleRecord ret = new ToggleRecord();
		// The ToggleRecord is filled through its BaseEntry view, so only the base fields are
		// written and ownerName is not sent.
		toBaseUnitModel(ret);
		return ret;
	}
	
	public void fromUnitModel(ToggleRecord model){
		if(model == null)
			return;
		
		fromBaseUnitModel(model);
		// fromBaseUnitModel runs first, then ownerName is taken from the toggle's on value.
		this.ownerName = model.getOn();
	}
	
	public void toBaseUnitModel(BaseEntry destModel){
		destModel.setEntryId(OLMgrCtrl.GetCtrl().GetUuidToString(this.uuid));
		destModel.setParentId(OLMgrCtrl.GetCtrl().GetUuidToString(this.parentUuid));
		// title travels in the entry type slot and is read back from it in fromBaseUnitModel.
		destModel.setEntryType(title);
		destModel.setDescription(desc);
		destModel.setVersionType(vehicleType);
		destModel.setVersionNumber(version);
		destModel.setParentVersion(parentVersion);
		destModel.setIcon(picId);
	}
	
	/**
	 * This method has no null check of its own, so callers must pass a non-null entry;
	 * fromUnitModel checks before calling.
	 */
	public void fromBaseUnitModel(BaseEntry model){
		this.uuid = OLMgrCtrl.GetCtrl().GetUuidFromString(model.getEntryId());
		this.parentUuid = OLMgrCtrl.GetCtrl().GetUuidFromString(model.getParentId());
		this.title = model.getEntryType();
		this.desc = model.getDescription();
		if(model.getVersionType() != null)
			this.vehicleType = model.getVersionType();
		else
			this.vehicleType = 0;
		this.version = model.getVersionNumber();
		this.parentVersion = model.getParentVersion();
		this.picId = model.getIcon();
		this.downloadCnt = model.getDisplaySize();
	}
}
