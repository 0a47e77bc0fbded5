/*
 * Request parameters for adding a vehicle. The vehicle info converts itself to the Bundle2 model
 * when the request is sent.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.app.model.Bundle2;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleInfo;

public class OLNReqFuncParamUserAddVehicle extends OLNReqFuncParam {

    public OLNVehicleInfo vehicleInfo;

    public Bundle2 toVehicleModel() {

        // Passes null through, so a request without vehicleInfo produces no model.
        return vehicleInfo == null ? null : vehicleInfo.toVehicleModel();
    }
}
