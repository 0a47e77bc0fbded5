/*
 * Request parameters for fetching one vehicle's fuel consumption samples between beginTime and
 * endTime, grouped by a time span type. sampleBinaryDataFilePath names the local file for the
 * sample binary data.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLNReqFuncParamStatGetFuelSamples extends OLNReqFuncParam {

    public OLUuid vehicleUuid;              // 车辆ID
    public int beginTime;                   // 开始时间
    public int endTime;                     // 结束时间
    /**
     * An int type code. StaticUtilNet defines three such codes (0 year, 1 month, 2 day), but this
     * class does not check the value.
     */
    public int timeSpan;                    // 时间间隔类型
    public String sampleBinaryDataFilePath; // 油耗样本的二进制数据文件路径
}
