/*
 * Location callback that copies the received address string into the activity's succor session and
 * shows the same string on the address button. A null location leaves both unchanged.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class HelpInsertLocationListener implements BDLocationListener {

    final VMActivitySPCenterhelpInsert activity;

    public HelpInsertLocationListener(VMActivitySPCenterhelpInsert activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            activity.succorSession.succorAddr = location.getAddrStr();
            activity.helpAddrBtn.setText(location.getAddrStr());
        }
    }
}
