/*
 * Holds a warn unit row's container, title, value and icon views along with its activity; the
 * constructor sets only the activity.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WarnUnitViewHolder {
  final VMActivityWarnUnits activity;
  LinearLayout container;
  TextView titleText;
  TextView valueText;
  ImageView iconImage;
  public WarnUnitViewHolder(final VMActivityWarnUnits activity){
    this.activity =activity;
  }
}
