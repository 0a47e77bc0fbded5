/*
 * Holds the TextViews of one fuel-sample row so FuelSampleAdapter can refill a recycled row
 * without finding its views again.
 */
package rocket.vehiclemgr.android.ui_activity.fuel;

import android.widget.TextView;

class FuelSampleViewHolder {
    TextView dateView;
    TextView totalValueView;
    TextView driveValueView;
    TextView idleValueView;
    TextView totalTitleView;
    TextView driveTitleView;
    TextView idleTitleView;
    final FuelSampleAdapter adapter;

    FuelSampleViewHolder(FuelSampleAdapter adapter) {
        this.adapter = adapter;
    }
}
