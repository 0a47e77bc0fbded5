/*
 * Click handler that closes the fuel statistics activity it was built with by calling that
 * activity's finish.
 */
package rocket.vehiclemgr.android.ui_activity.fuel;

import android.view.View;

class FuelStatBackListener implements View.OnClickListener {
    final VMActivityFuelStatBase activity;

    FuelStatBackListener(VMActivityFuelStatBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
