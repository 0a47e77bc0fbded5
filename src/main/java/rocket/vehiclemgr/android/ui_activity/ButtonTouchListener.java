/*
 * Recolours a touched text button: pressed blue on touch down, normal blue on up, cancel or
 * outside, using resources of the shared static menu activity rather than the stored field.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class ButtonTouchListener implements View.OnTouchListener {
    final VehicleMgrMenu activity;

    ButtonTouchListener(VehicleMgrMenu activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Because of this cast, the listener may only be attached to TextView instances.
        TextView tv_bottom = (TextView) v;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tv_bottom.setTextColor(VehicleMgrMenu.activity.getResources().getColor(R.color.btn_blue_pressed));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                tv_bottom.setTextColor(VehicleMgrMenu.activity.getResources().getColor(R.color.btn_blue));
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so click handling on the same view still
        // runs.
        return false;
    }
}
