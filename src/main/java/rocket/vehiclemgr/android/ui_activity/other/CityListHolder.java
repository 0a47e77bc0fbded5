/*
 * Caches the views of one city-list row so a recycled row is rebound without looking them up
 * again; province rows fill only name and arrow.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class CityListHolder {
    final CityListAdapter adapter;
    TextView nameView;
    TextView sizeView;
    TextView statusView;
    ProgressBar progressBar;
    ImageView arrowView;

    CityListHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }
}
