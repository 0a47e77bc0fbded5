/*
 * OK handler of the delete confirmation in VMActivityVehicleMgr: it deletes every selected vehicle
 * through OLMgrCtrl, removes it from vehicleItems and refreshes the adapter.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

class DeleteVehiclesListener implements DialogInterface.OnClickListener {

    final VMActivityVehicleMgr activity;

    DeleteVehiclesListener(VMActivityVehicleMgr activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (int i = 0; i < this.activity.vehicleItems.size(); ++i) {
            VehicleMgrItem item = this.activity.vehicleItems.get(i);
            if (item.selected) {
                OLMgrCtrl.GetCtrl().mMgrUser.DelVehicle(item.uuid);
                // Removing shifts the next item into index i, so i is stepped back to check that
                // item too: with [A, B] both selected, B moves to 0 and is still reached.
                this.activity.vehicleItems.remove(i);
                --i;
            }
        }
        dialog.cancel();
        this.activity.vehicleAdapter.notifyDataSetChanged();
    }
}
