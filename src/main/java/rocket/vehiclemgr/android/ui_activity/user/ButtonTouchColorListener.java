/*
 * Tints a TextView's text with the pressed color while a finger is down, and restores the normal
 * color when the gesture ends, is cancelled or moves outside.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class ButtonTouchColorListener implements View.OnTouchListener {
	final VMActivityVehicleDevice device;
	
	ButtonTouchColorListener(VMActivityVehicleDevice device) {
		this.device = device;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The cast is unchecked, so this listener must only be attached to TextView instances or
		// their subclasses, such as Button.
		TextView txt = (TextView)v;
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: 
		    txt.setTextColor(device.getResources().getColor(R.color.btn_blue_pressed));
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP: 
		    txt.setTextColor(device.getResources().getColor(R.color.btn_blue));
			break;
        default:
            return false;
        
		}
    	// Returning false leaves the event unconsumed, so the view's own touch handling, including
    	// click delivery, still runs.
    	return false;
	}
}
