/*
 * Holds the title text and the left and right icons of one list row, plus its menu activity.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemHolder {
    public TextView titleText;
    public ImageView leftIcon;
    public ImageView rightIcon;
    final VehicleMgrMenu activity;

    public ListItemHolder(VehicleMgrMenu parentActivity) {
        activity = parentActivity;
    }
}
