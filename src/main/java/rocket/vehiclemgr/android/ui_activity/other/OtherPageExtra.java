/*
 * BaseSearchList page whose initial sort kind is 2 and whose onViewReady does nothing.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Activity;
import android.view.View;

public class OtherPageExtra extends BaseSearchList {

    @Override
    public void onViewReady(View anchorView, Activity anchorActivity) {
    }

    @Override
    public int getInitialSortKind() {
        return 2;
    }

}
