/*
 * Request parameters identifying the vehicle to delete.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamUserDelVehicle extends OLNReqFuncParam {

    public OLUuid vehicleUuid;  // 车辆ID
}
