/*
 * Links one vehicle to the units installed on it; hasUnit compares by IsEqual and returns false
 * when unitUuids is null or empty.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.syrozo.obd_logic_frame.OLUuid;

/**
 * 与整车安装的设备信息。
 *
 */
public class OLNMyVehicleUnits {
	public OLUuid vehicleUuid;
	
	public OLUuid[] unitUuids;
	
	
	
	public OLNMyVehicleUnits(){
	}
	
	
	public boolean hasUnit(OLUuid unitUuid)
	{
		boolean ret = false;
		
		
		for(int i=0; unitUuids != null && i<unitUuids.length; ++i){
			if(unitUuids[i].IsEqual(unitUuid)){
				ret = true;
				break;
			}
		}
		
		
		return ret;
	}
}
