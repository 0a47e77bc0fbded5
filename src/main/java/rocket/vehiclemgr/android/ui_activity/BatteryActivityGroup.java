/*
 * Registers a BatteryStatusReceiver for ACTION_BATTERY_CHANGED broadcasts when the group is
 * created, and starts the push agent; the receiver is unregistered on destroy.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.umeng.message.PushAgent;

public class BatteryActivityGroup extends ActivityGroup{
	protected BatteryStatusReceiver receiver;
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		receiver = new BatteryStatusReceiver(this);
		IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, filter);
        PushAgent mPushAgent = PushAgent.getInstance(this);
    	mPushAgent.onAppStart();
	}
	protected void onDestroy(){
		super.onDestroy();
		// The null check and the reset to null make sure the receiver is unregistered at most
		// once.
		if(receiver!=null){
			unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
