/*
 * Click handler for sending logs. It exports them only when the error description field has text;
 * otherwise it shows a long toast with the ErrorDescription string.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.Toast;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class LogSendClickListener implements View.OnClickListener {
    final VMActivityOtherLog activity;

    LogSendClickListener(VMActivityOtherLog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.errorDescription.getText().toString().equals(""))
        {
            CommonUtil.showToast(activity.getResources().getString(R.string.ErrorDescription), Toast.LENGTH_LONG);
        }else {
            activity.exportLog();
        }

    }
}
