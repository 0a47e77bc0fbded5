/*
 * Base for the unit detail rows: it holds the activity and the item type. loadValue does nothing
 * and saveValue returns null unless a subclass overrides them.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

abstract class UnitDetailItem {
    protected int itemType = 0;
    final VMActivityVIUnitDetail activity;

    UnitDetailItem(VMActivityVIUnitDetail activity, int itemType) {
        this.activity = activity;
        this.itemType = itemType;
    }

    void loadValue() {

    }

    String saveValue() {
        return null;
    }
}
