/*
 * Base class for the request parameter classes in this package. It holds only a long request
 * context, which every subclass shown here inherits.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

public class OLNReqFuncParam {

    // 请求上下文
    public long ctx;

}
