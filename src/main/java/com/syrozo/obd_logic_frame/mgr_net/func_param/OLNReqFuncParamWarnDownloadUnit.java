/*
 * Request parameters pairing a warn unit's UUID with a data file path.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamWarnDownloadUnit extends OLNReqFuncParam
{
    public OLUuid unitUuid;
    public String dataFilePath;
}
