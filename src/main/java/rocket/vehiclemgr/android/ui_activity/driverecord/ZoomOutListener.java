/*
 * Steps the track page's map one zoom level out, animated, on each click.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomOutListener implements View.OnClickListener {
    final TrackMapPage page;

    ZoomOutListener(TrackMapPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        MapStatus ms = this.page.map.getMapStatus();
        // Only the current level is checked, so 3.5 still goes to 2.5; at 3 or below nothing
        // happens.
        if (ms.zoom > 3.0F) {
            MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(ms.zoom - 1.0F);
            this.page.map.animateMapStatus(u);
        }

    }
}
