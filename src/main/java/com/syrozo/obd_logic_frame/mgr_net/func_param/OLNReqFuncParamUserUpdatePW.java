package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.app.model.EncodedLabels;

/**
 * Carries the old and new password for a change request.
 */
public class OLNReqFuncParamUserUpdatePW extends OLNReqFuncParam {

    public String oldPW;    // 原密码
    public String newPW;    // 新密码

    /**
     * newPW is set as the raw value and oldPW as the encoded value.
     */
    public EncodedLabels toChangePasswordModel() {

        EncodedLabels pRet = new EncodedLabels();
        pRet.setOwnerRaw(newPW);
        pRet.setOwnerEncoded(oldPW);

        return pRet;
    }
}
