/*
 * Keeps the title and description views of a section header row in UnitInfoAdapter. It is filled
 * in getView and set as the row's tag.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.widget.TextView;

final class UnitInfoSectionHolder {
    final UnitInfoAdapter    adapter;
    
    TextView  titleText;
    TextView  descText;

    /**
     * Constructor.
     * 
     * @param adapter
     *            The adapter binded to.
     */
    UnitInfoSectionHolder(UnitInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
