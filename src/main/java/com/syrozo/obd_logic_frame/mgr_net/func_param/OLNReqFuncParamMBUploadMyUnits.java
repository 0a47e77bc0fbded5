/*
 * Request parameters for uploading the user's unit collection in one object.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.mgr_net.OLNMyUnits;

public class OLNReqFuncParamMBUploadMyUnits extends OLNReqFuncParam {

    public OLNMyUnits myUnits;  // 我的Units
}
