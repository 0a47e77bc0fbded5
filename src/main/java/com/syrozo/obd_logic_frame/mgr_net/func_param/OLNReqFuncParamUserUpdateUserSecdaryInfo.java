/*
 * Request parameters for updating the user's secondary info, which converts itself to the Account
 * model.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.app.model.Account;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserSecondaryInfo;

public class OLNReqFuncParamUserUpdateUserSecdaryInfo extends OLNReqFuncParam {

    public OLNUserSecondaryInfo secInfo; // 用户二级信息

    public Account toOwnerModel() {

        // Returns null when secInfo is null.
        return secInfo == null ? null : secInfo.toOwnerModel();
    }
}
