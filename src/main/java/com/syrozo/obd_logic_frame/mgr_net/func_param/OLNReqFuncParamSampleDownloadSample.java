/*
 * Request parameters for downloading one tour's sample data into a local binary file.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamSampleDownloadSample extends OLNReqFuncParam {

    public OLUuid tourUuid;             // 行程ID
    public String binaryDataFilePath;   // 二进制数据文件路径
}
