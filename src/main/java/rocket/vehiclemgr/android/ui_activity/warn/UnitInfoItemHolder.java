/*
 * Keeps the views of one item row of UnitInfoAdapter. getView fills it and stores it as the row
 * view's tag.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.widget.ImageView;
import android.widget.TextView;

final class UnitInfoItemHolder {
    final UnitInfoAdapter    adapter;

    TextView    titleText;
    ImageView   arrowImage;

    /**
     * Constructor.
     * 
     * @param adapter
     *            The adapter binded to.
     */
    UnitInfoItemHolder(UnitInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
