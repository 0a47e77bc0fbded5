package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.app.model.EncodedLabels;

/**
 * Carries the old and new password for a change request.
 */
public class OLNReqFuncParamUserUpdatePW extends OLNReqFuncParam {

    public String oldPW;    // 原密码
    public String newPW;    // 新密码

    /**
     * oldPW is set as the owner and newPW as the name; both are sent encoded.
     */
    public EncodedLabels toChangePasswordModel() {

        EncodedLabels pRet = new EncodedLabels();
        pRet.setOwner(oldPW);
        pRet.setName(newPW);

        return pRet;
    }
}
