/*
 * Request parameters for committing a repair session record for one vehicle to a service center
 * chosen by sPID.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPRepairSession;

public class OLNReqFuncParamGroupCommitRepairSession extends OLNReqFuncParam {

    /**
     * Integer service center ID, unlike the UUID used for the vehicle.
     */
    public int sPID;                 // 服务中心id
    public OLUuid vehicleUuid;      // 车辆ID
    public OLNSPRepairSession session;// 会话信息

}
