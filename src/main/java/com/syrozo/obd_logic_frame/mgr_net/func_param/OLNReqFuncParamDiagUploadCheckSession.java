/*
 * Request parameters for uploading a whole check session: vehicle data, report records, and the
 * local paths of report data, video and photo files. The constructor gives every optional field a
 * non-null default.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_net.OLNDiagReport;

public class OLNReqFuncParamDiagUploadCheckSession extends OLNReqFuncParam {

    public OLUuid vehicleUuid;                  // 车辆ID
    public int vehicleDate;                     // 车辆日期
    public String vehicleType;                  // 车辆类型
    public String remark;                       // 备注
    public OLNDiagReport[] reportInfos;         // 检测报告信息数组
    public String[] reportBinaryDataFilePaths;  // 报告二进制数据文件路径
    public String[] vedioFilePaths;             // 检测视频文件路径
    public String[] picFilePaths;               // 检测照片文件路径

    /**
     * Strings start empty and arrays start at zero length, so a request sent without extra data
     * has no null collections. vehicleUuid stays null until the caller sets it. Nothing here makes
     * the path arrays match the length of reportInfos.
     */
    public OLNReqFuncParamDiagUploadCheckSession() {
        vehicleDate = 0;
        vehicleType = "";
        remark = "";
        reportInfos = new OLNDiagReport[0];
        reportBinaryDataFilePaths = new String[0];
        vedioFilePaths = new String[0];
        picFilePaths = new String[0];
    }

}
