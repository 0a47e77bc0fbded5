/*
 * Request parameters for downloading one diagnostic report. The vehicle, unit and report IDs pick
 * the report, and filePath names the local file for its data.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamDiagDownloadReport extends OLNReqFuncParam {

    public OLUuid vehicleUuid;      // 车辆ID
    public OLUuid unitUuid;         // 单元ID
    public OLUuid reportUuid;       // 检测报告ID
    public String filePath;         // 文件路径
}
