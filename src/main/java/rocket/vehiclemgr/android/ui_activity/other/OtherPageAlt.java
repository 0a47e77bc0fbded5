/*
 * BaseSearchList page whose initial sort kind is 1 and whose onViewReady does nothing.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Activity;
import android.view.View;

public class OtherPageAlt extends BaseSearchList {
    @Override
    public void onViewReady(View anchorView, Activity anchorActivity) {
    }

    @Override
    public int getInitialSortKind() {
        return 1;
    }

}
