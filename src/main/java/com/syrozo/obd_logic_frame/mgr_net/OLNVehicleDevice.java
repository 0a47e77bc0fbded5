/*
 * Maps a bound device's address and name to and from a NamedRef. A null or empty address produces
 * no NamedRef at all, and any NamedRef that is produced has type id 1.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.NamedRef;

public class OLNVehicleDevice {
	public String addr;
	public String name;
	
	public NamedRef toVehicleDeviceBindingModel(){
		NamedRef ret = null;
		if(this.addr != null && this.addr.length() != 0){
			ret = new NamedRef();
			ret.setTypeId(1);
			ret.setPath(this.addr);
			ret.setName(this.name);
		}
		return ret;
	}
	
	public void fromVehicleDeviceBindingModel(NamedRef model){
		if(model == null)
			return;
		
		this.addr = model.getPath();
		this.name = model.getName();
	}
}
