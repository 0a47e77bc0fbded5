/*
 * Handles the message posted when log zipping ends. It hides the progress dialog and reads the zip
 * result from msg.obj. On success it deletes the selected logs, refreshes the list and removes the
 * logFilePath file or folder recursively. On failure it shows a long failure toast.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import fji.feop.fdsnvs.R;

import java.io.File;

import rocket.vehiclemgr.android.CommonUtil;

class LogHandler extends Handler {
    final VMActivityOtherLog activity;

    LogHandler(VMActivityOtherLog activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.hide();
		// msg.obj must be a Boolean; any other object fails the cast.
		boolean zipSuccess = (Boolean)msg.obj;
        if (zipSuccess) {
            boolean delSuccess = activity.deleteSelected();
            if (delSuccess) {
                activity.logAdapter.notifyDataSetChanged();

                if (activity.logFilePath != "") {
                    File tbuff = new File(activity.logFilePath);
                    activity.deleteRecursively(tbuff);
                }
            }
        } else {
            CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
        }
    }
}
