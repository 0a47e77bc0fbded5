/*
 * Worker thread that uploads the log file at path and deletes the file only when the upload
 * reports success. It then posts message 1, carrying the Boolean result, to the log activity's
 * eventHandler.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Looper;

import java.io.File;

import rocket.vehiclemgr.android.CommonUtil;

class LogUploadThread extends Thread {

    final VMActivityOtherLog log;
    String path;

    LogUploadThread(VMActivityOtherLog log, String path) {
        this.log = log;
        this.path = path;
    }

    @Override
    public void run() {
        super.run();
        // Gives this thread a Looper so that code it runs can create Handler-based objects.
        Looper.prepare();
        boolean r = CommonUtil.uploadLogFile(path);
        if (r) {
            new File(path).delete();
        }
        log.eventHandler.obtainMessage(1, Boolean.valueOf(r)).sendToTarget();
    }

}
