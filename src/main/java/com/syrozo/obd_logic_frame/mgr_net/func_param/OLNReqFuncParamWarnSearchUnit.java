/*
 * Warn unit search parameters: a sort kind, a start index and a count.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

public class OLNReqFuncParamWarnSearchUnit extends OLNReqFuncParam
{
    public int sortKind;
    public int startIdx;
    public int getCnt;
}
