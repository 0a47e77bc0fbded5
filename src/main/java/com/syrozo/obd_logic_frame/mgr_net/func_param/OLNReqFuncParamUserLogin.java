/*
 * Request parameters for logging in. The user's essential info converts itself to the Credentials
 * model.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.app.model.Credentials;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserEssentialInfo;

public class OLNReqFuncParamUserLogin extends OLNReqFuncParam {

    public OLNUserEssentialInfo userEssInfo;

    public Credentials toLogonModel() {

        // Returns null when no essential info is set.
        return userEssInfo != null ? userEssInfo.toLogonModel() : null;
    }

}
