/*
 * Request parameters for updating a vehicle's base info, which converts itself to the MediaItem
 * model.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.app.model.MediaItem;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleBaseInfo;

public class OLNReqFuncParamUserUpdateVehicleBaseInfo extends OLNReqFuncParam {

    public OLNVehicleBaseInfo baseInfo; // 车辆基础信息

    public MediaItem toVehicleFundamentalModel() {

        // Returns null when baseInfo is null.
        return baseInfo == null ? null : baseInfo.toVehicleFundamentalModel();
    }

}
