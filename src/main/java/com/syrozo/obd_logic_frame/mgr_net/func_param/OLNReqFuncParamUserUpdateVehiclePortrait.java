/*
 * Request parameters pairing a vehicle's UUID with a portrait file path.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamUserUpdateVehiclePortrait extends OLNReqFuncParam
{
    public OLUuid vehicleUuid;
    public String filePath;
}
