/*
 * Groups a vehicle's base details, maintenance, dynamic data and device binding, and converts them
 * together to and from a Bundle2 by delegating to each part's own converter. The four parts are
 * created up front, so they are non-null unless replaced. The binary slot can be written as null
 * when the device has no address.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Bundle2;

public class OLNVehicleInfo {
	public OLNVehicleBaseInfo baseInfo = new OLNVehicleBaseInfo();
	public OLNVehicleMaintainInfo maintainInfo = new OLNVehicleMaintainInfo();
	public OLNVehicleDynaInfo dynaInfo = new OLNVehicleDynaInfo();
	public OLNVehicleDevice device = new OLNVehicleDevice();
	
	public Bundle2 toVehicleModel(){
		Bundle2 ret = new Bundle2();
		ret.setFile(this.baseInfo.toVehicleFundamentalModel());
		ret.setMetrics(this.maintainInfo.toVehicleMaintenanceModel());
		ret.setDirectory(this.dynaInfo.toVehicleDynamicModel());
		ret.setBinary(this.device.toVehicleDeviceBindingModel());
		return ret;
	}
	
	public void fromVehicleModel(Bundle2 model){
		if(model == null)
			return;
		
		this.baseInfo.fromVehicleFundamentalModel(model.getFile());
		this.maintainInfo.fromVehicleMaintenanceModel(model.getMetrics());
		this.dynaInfo.fromVehicleDynamicModel(model.getDirectory());
		this.device.fromVehicleDeviceBindingModel(model.getBinary());
	}
}
