/*
 * Request parameters for updating maintenance info: the vehicle's UUID and the new
 * OLNVehicleMaintainInfo record to store.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleMaintainInfo;

public class OLNReqFuncParamUserUpdateVehicleMaintainInfo extends OLNReqFuncParam
{
    public OLUuid vehicleUuid;
    public OLNVehicleMaintainInfo info;

}
