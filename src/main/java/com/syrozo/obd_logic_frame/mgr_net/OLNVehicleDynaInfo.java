/*
 * Converts a vehicle's running totals and last position between these fields and a ResourceLink.
 * Drive distance and time are nested in a Target, and the position is held in a Location2 whose
 * height and width carry x and y.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Location2;
import com.app.model.ResourceLink;
import com.app.model.Target;
import com.syrozo.obd_logic_frame.OLShapePoint;

public class OLNVehicleDynaInfo {
	public int totalDist;
	public int driveTime;
	public int driveDist;
	public OLShapePoint lastPos;
	
	public OLNVehicleDynaInfo(){
		// lastPos starts null, so toVehicleDynamicModel omits the location until a position is set
		// or read in.
		lastPos = null;
	}
	
	public ResourceLink toVehicleDynamicModel(){
		ResourceLink ret = new ResourceLink();
		ret.setMode(this.totalDist);
		Target target=new Target();
		target.setMajor(this.driveDist);
		target.setType(this.driveTime);
		ret.setTarget(target);
		if(this.lastPos != null){
			Location2 location = new Location2();
			location.setHeight(this.lastPos.x);
			location.setWidth(this.lastPos.y);
			ret.setLocation(location);
		}
		return ret;
	}
	
	public void fromVehicleDynamicModel(ResourceLink model){
		if(model == null)
			return;
		
		if(model.getMode() != null)
			this.totalDist = model.getMode();
		else
			this.totalDist = 0;
		Target target=model.getTarget();
		// A null target leaves driveDist and driveTime at their previous values, while a target
		// with a null slot sets that one field to 0.
		if(target != null){
			if(target.getMajor() != null)
				this.driveDist = target.getMajor();
			else
				this.driveDist = 0;
			if(target.getType() != null)
				this.driveTime = target.getType();
			else
				this.driveTime = 0;
		}
		Location2 location = model.getLocation();
		// The position is replaced only when both coordinates are present; otherwise lastPos keeps
		// its previous value, which may be null.
		if(location != null && location.getHeight() != null && location.getWidth() != null){
			this.lastPos = new OLShapePoint();
			this.lastPos.x = location.getHeight();
			this.lastPos.y = location.getWidth();
		}
	}
}
