/*
 * Fills the two warning pages: index 0 is a camera panel on the camera layout, and index 1 is a
 * traffic panel on the road layout. Each view is added to pageViews in the same order as pages,
 * because the adapter's positions index both, and each page's onViewReady is called once its view
 * exists.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.LayoutInflater;
import android.view.View;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.warn.WarnCameraPanel;
import rocket.vehiclemgr.android.ui_activity.warn.WarnTrafficPanel;

public class WarnPagerPanel extends PagerPanel {
    @Override
    protected void createPages() {
        // Uses the activity's own inflater; the activity is set by onViewReady before createPages
        // runs.
        LayoutInflater inflater = activity.getLayoutInflater();

        pages[0] = new WarnCameraPanel();
        View awareness = inflater.inflate(R.layout.page_warn_camera, null);
        pageViews.add(awareness);
        pages[0].onViewReady(awareness, activity);

        pages[1] = new WarnTrafficPanel();
        View system = inflater.inflate(R.layout.page_warn_road, null);
        pageViews.add(system);
        pages[1].onViewReady(system, activity);
    }
}
