/*
 * Request parameters for searching the groups linked to a vehicle and an account.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamGroupSearchMyGroups extends OLNReqFuncParam {

    public OLUuid vehicleUuid;      // 车辆ID
    public String account;          // 账号
}
