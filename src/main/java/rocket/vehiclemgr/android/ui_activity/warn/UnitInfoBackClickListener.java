package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

/**
 * Back button on the unit info screen, which finishes through finishWithResult so that any pending
 * result is kept.
 */
class UnitInfoBackClickListener implements View.OnClickListener {
    /**
     * The activity the class belong to.
     */
    final VMActivityWarnUnitInfo activity;

    /**
     * Constructor.
     * 
     * @param activity
     *            The activity the class belong to.
     */
    UnitInfoBackClickListener(VMActivityWarnUnitInfo activity) {
        this.activity = activity;
    }

    /**
     * On click callback function.
     */
    @Override
    public void onClick(View src) {
        activity.finishWithResult();
    }
}
