/*
 * Holds the image, text and progress views of one list row for VMActivityVehicleDeviceSync, so a
 * row's children are found once and reused.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ItemViewHolder {

    final VMActivityVehicleDeviceSync syncActivity;

    public ItemViewHolder(VMActivityVehicleDeviceSync syncActivity) {
        this.syncActivity = syncActivity;
    }

    public ImageView iconView;
    public TextView plateView;
    public TextView nameView;
    public TextView detailView;
    public ProgressBar progressBar;
}
