/*
 * Holds one downloaded offline-map city: its update element, which starts empty, and whether edit
 * mode shows it ticked.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

final class CityItem {
    final VMActivityOtherOfflineMapMgr activity;
    MKOLUpdateElement updateElement;
    boolean selected;

    CityItem(VMActivityOtherOfflineMapMgr activity) {
        this.activity = activity;
        updateElement = new MKOLUpdateElement();
        selected = false;
    }
}
