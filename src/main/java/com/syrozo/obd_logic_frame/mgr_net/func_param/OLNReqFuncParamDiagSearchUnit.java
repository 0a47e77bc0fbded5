/*
 * Request parameters for a paged, sorted search of diagnostic units.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

public class OLNReqFuncParamDiagSearchUnit extends OLNReqFuncParam {

    public int sortKind;    // 排序类型
    public int startIdx;    // 开始索引
    public int getCnt;      // 获取个数
}
