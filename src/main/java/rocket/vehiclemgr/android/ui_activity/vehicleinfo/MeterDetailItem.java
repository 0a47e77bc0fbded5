/*
 * Base row for the meter detail list. Subclasses set view and override validate, where null means
 * valid, and refresh.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

class MeterDetailItem {
    final MeterDetailAdapter owner;
    int itemType;
    View view;

    public MeterDetailItem(MeterDetailAdapter parent, int type) {
        owner = parent;
        itemType = type;
    }

    public String validate() {
        return null;
    }

    public void refresh() {
    }
}
