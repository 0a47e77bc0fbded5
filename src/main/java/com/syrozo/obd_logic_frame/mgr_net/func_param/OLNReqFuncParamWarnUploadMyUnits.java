/*
 * Request parameters wrapping one OLNMyUnits collection for the warn upload request.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.mgr_net.OLNMyUnits;

public class OLNReqFuncParamWarnUploadMyUnits extends OLNReqFuncParam
{
    public OLNMyUnits myUnits;

}
