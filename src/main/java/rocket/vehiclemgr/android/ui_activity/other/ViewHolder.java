/*
 * Holds the row views that LogListAdapter looks up once per inflated row; it is stored as the
 * row's tag so recycled rows skip findViewById.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    final LogListAdapter owner;

    TextView titleView;
    TextView descView;
    ImageView arrowView;

    View rootView;

    ViewHolder(LogListAdapter owner) {
        this.owner = owner;
    }
}
