/*
 * Request parameters for downloading a unit by UUID into a local data file.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamMBDownloadUnit extends OLNReqFuncParam {

    public OLUuid uuid;         // 单元ID
    public String dataFilePath; // 数据文件路径
}
