/*
 * Tints the website text with the pressed color on touch down. It restores the normal color on up,
 * cancel or outside.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class WebsiteTouchListener implements View.OnTouchListener {

	final AboutPage page;
	
	WebsiteTouchListener(AboutPage page) {
		this.page = page;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		TextView web = (TextView) v;
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			web.setTextColor(page.activity.getResources().getColor(R.color.btn_blue_pressed));
		}
		
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			web.setTextColor(page.activity.getResources().getColor(R.color.btn_blue));
		}
		
		// Returns false so the touch is not consumed and the click listener on the same view still
		// fires.
		return false;
	}
}
