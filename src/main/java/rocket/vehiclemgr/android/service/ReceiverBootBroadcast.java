/*
 * Runs the application's SDK setup through the static VehicleMgrApp instance on every broadcast
 * received, ignoring the intent.
 */
package rocket.vehiclemgr.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import rocket.vehiclemgr.android.VehicleMgrApp;

public class ReceiverBootBroadcast extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        VehicleMgrApp.instance.initSdks();
    }
}
