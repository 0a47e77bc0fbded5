/*
 * Caches the three text views of one device list row, along with the activity that owns the list.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.widget.TextView;

public final class DeviceItemViewHolder {
	public TextView nameText;
    public TextView statusText;
    public TextView timeText; 
    final VMActivityVehicleDevice device;
    
    public DeviceItemViewHolder(VMActivityVehicleDevice device) {
    	this.device = device;
    }
}
