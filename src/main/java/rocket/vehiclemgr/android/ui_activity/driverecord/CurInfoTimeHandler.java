/*
 * Keeps the full-screen info activity's clock current: a message whose what is 1 writes the
 * current local time into its time text, and any other message is ignored.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

class CurInfoTimeHandler extends Handler {
    final VMActivityCurInfoFullScreen screen;

    CurInfoTimeHandler(VMActivityCurInfoFullScreen screen){
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 1:
            {
                // HH is the 24-hour field, so 2:05 pm shows as 14:05:00.
                CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                screen.timeText.setText(sysTimeStr);
                break;
            }
            default:
                break;
        }
    }
}
