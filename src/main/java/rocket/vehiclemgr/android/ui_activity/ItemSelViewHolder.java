/*
 * Caches the views of one selection row so that a recycled row needs no new lookups.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemSelViewHolder {
    public TextView titleView;
    public TextView descView;
    public ImageView arrowView;
    final VMActivityMonitorItemSel owner;

    public ItemSelViewHolder(VMActivityMonitorItemSel vmActivityMonitorItemSel) {
        owner = vmActivityMonitorItemSel;
    }
}
