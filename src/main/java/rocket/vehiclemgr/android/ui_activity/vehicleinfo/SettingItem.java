/*
 * Base row for the meter settings list. Subclasses set view and override validate, where null
 * means valid, and refresh.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

class SettingItem {
    final VMMeterDetailAdapter owner;
    int itemType;
    View view;

    public SettingItem(VMMeterDetailAdapter parent, int type) {
        owner = parent;
        itemType = type;
    }

    public String validate() {
        return null;
    }

    public void refresh() {
    }
}
