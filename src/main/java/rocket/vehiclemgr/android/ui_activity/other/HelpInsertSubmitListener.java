/*
 * Submit handler for the help request. When validateInput returns a message, it is shown as a long
 * toast and nothing is sent. When it returns null, the contact fields are copied into the succor
 * session and the session is committed for the vehicle uuid, with the activity passed as the last
 * argument.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import rocket.vehiclemgr.android.CommonUtil;

class HelpInsertSubmitListener implements View.OnClickListener {

    final VMActivitySPCenterhelpInsert activity;

    HelpInsertSubmitListener(VMActivitySPCenterhelpInsert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String errInfo = activity.validateInput();
        if (errInfo != null) {
            CommonUtil.showToast(errInfo, Toast.LENGTH_LONG);
        } else {
            // Name and phone are trimmed; the remark is stored exactly as typed.
            activity.succorSession.linkMan = activity.linkmanEdit.getText().toString().trim();
            activity.succorSession.linktel = activity.phoneEdit.getText().toString().trim();
            activity.succorSession.remark = activity.remarkEdit.getText().toString();
            OLMgrCtrl.GetCtrl().mMgrUser.CommitSuccorSession(activity.succorSession, activity.vehicleUuid, activity);

        }
    }

}
