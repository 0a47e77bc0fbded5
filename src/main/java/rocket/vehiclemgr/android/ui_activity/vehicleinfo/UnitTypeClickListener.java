/*
 * Click handler for a unit type row: for type 0 it asks the activity to launch the vehicle type
 * picker, and other types do nothing.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

class UnitTypeClickListener implements View.OnClickListener {
    final UnitTypeItem item;

    UnitTypeClickListener(UnitTypeItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (item.itemType) {
            case 0:
                item.activity.launchVehicleTypePicker();
                break;
        }
    }
}
