/*
 * Converts a vehicle's fixed details between these public fields and a MediaItem, with the shared
 * controller turning the UUID to and from text. Each field sits in an unrelated MediaItem slot;
 * for example, the gearbox kind goes in totalTime, so both directions must keep the same pairing.
 * On reading, null numeric slots become 0, except a null gearbox kind, which becomes 0xff.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.MediaItem;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;

import java.util.Date;

public class OLNVehicleBaseInfo {
	//变速箱种类
	public static final int OLCBN_GEAR_BOX_KIND_MT = 1;
	public static final int OLCBN_GEAR_BOX_KIND_AUTO = 2;
	public static final int OLCBN_GEAR_BOX_KIND_HALF_AUTO = 3;
	public static final int OLCBN_GEAR_BOX_KIND_MT_A = 4;
	public static final int OLCBN_GEAR_BOX_KIND_CVT = 5;
	public static final int OLCBN_GEAR_BOX_KIND_Stepless_MT_integrated = 6;
	public static final int OLCBN_GEAR_BOX_KIND_ECVT = 7;
	public static final int OLCBN_GEAR_BOX_KIND_Continuous_tiptronic = 8;
	public static final int OLCBN_GEAR_BOX_KIND_Dual_Clutch = 9;
	/**
	 * 255 matches the 0xff default that fromVehicleFundamentalModel uses when the gearbox slot is
	 * null.
	 */
	public static final int OLCBN_GEAR_BOX_KIND_Other = 255;
	
	public OLUuid uuid;
	public int vehicleType;
	public int gasKind;
	public float vehicleED;
	public float gasPrice;
	public int gearBoxKind;
	public Date buyDate;
	public String vehicleId;
	public String engineId;
	public String portraitID;
	
	public MediaItem toVehicleFundamentalModel(){
		MediaItem ret = new MediaItem();
		ret.setId(OLMgrCtrl.GetCtrl().GetUuidToString(this.uuid));
		ret.setMediaType(this.vehicleType);
		ret.setFileSize(this.gasKind);
		// vehicleED and gasPrice travel in the float slots downloadMbps and fileProgress, and
		// fromVehicleFundamentalModel reads them back from the same slots.
		ret.setDownloadMbps(this.vehicleED);
		ret.setFileProgress(this.gasPrice);
		ret.setTotalTime(this.gearBoxKind);
		ret.setPublishDate(this.buyDate);
		ret.setVersionName(this.vehicleId);
		ret.setEncodingName(this.engineId);
		ret.setAuthor(this.portraitID);
		return ret;
	}
	
	public void fromVehicleFundamentalModel(MediaItem model){
		if(model == null)
			return;
		
		this.uuid = OLMgrCtrl.GetCtrl().GetUuidFromString(model.getId());
		if(model.getMediaType() != null)
			this.vehicleType = model.getMediaType();
		else
			this.vehicleType = 0;
		if(model.getFileSize() != null)
			this.gasKind = model.getFileSize();
		else
			this.gasKind = 0;
		if(model.getDownloadMbps() != null)
			this.vehicleED = model.getDownloadMbps();
		else
			this.vehicleED = 0F;
		if(model.getFileProgress() != null)
			this.gasPrice = model.getFileProgress();
		else
			this.gasPrice = 0F;
		// A missing gearbox kind becomes 0xff, the same value as OLCBN_GEAR_BOX_KIND_Other, rather
		// than 0, which is not one of the gearbox codes.
		if(model.getTotalTime() != null)
			this.gearBoxKind = model.getTotalTime();
		else
			this.gearBoxKind = 0xff;
		// Strings and buyDate are taken as given, so null values pass through.
		this.buyDate = model.getPublishDate();
		this.vehicleId = model.getVersionName();
		this.engineId = model.getEncodingName();
		this.portraitID = model.getAuthor();
	}
}
