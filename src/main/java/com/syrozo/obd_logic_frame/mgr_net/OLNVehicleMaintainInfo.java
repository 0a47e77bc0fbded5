/*
 * Converts maintenance settings between these fields and a Metrics model, changing units on the
 * way: distSpan is stored in thousands, and timeSpan in seconds here but in 30-day months in the
 * model.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Metrics;

import java.util.Date;

public class OLNVehicleMaintainInfo {
	public Date lastDate;
	public int lastDist;
	public int distSpan;
	public int timeSpan;
	public boolean isAwoked;
	
	public Metrics toVehicleMaintenanceModel(){
		Metrics ret = new Metrics();
		ret.setDate(this.lastDate);
		ret.setMajorVersion(this.lastDist);
		// Integer division drops the remainder: a distSpan of 5500 is sent as 5 and reads back as
		// 5000.
		ret.setPatchVersion(this.distSpan / 1000);
		// Dividing seconds by 30, 3600 and 24 gives whole 30-day months; for example, 7776000
		// becomes 3. Any remainder is lost, so a round trip can shrink the value.
		ret.setMinorVersion(this.timeSpan / 30 / 3600 / 24);
		ret.setReleased(this.isAwoked);
		return ret;
	}
	
	public void fromVehicleMaintenanceModel(Metrics model){
		if(model == null)
			return;
		
		this.lastDate = model.getDate();
		if(model.getMajorVersion() != null)
			this.lastDist = model.getMajorVersion();
		else
			this.lastDist = 0;
		if(model.getPatchVersion() != null)
			this.distSpan = model.getPatchVersion() * 1000;
		else
			this.distSpan = 0;
		if(model.getMinorVersion() != null)
			this.timeSpan = model.getMinorVersion() * 30 * 3600 * 24;
		else
			this.timeSpan = 0;
		if(model.getReleased() != null)
			this.isAwoked = model.getReleased();
		else
			this.isAwoked = false;
	}
}
