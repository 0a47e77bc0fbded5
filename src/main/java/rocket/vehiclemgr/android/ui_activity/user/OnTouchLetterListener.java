/*
 * Callback through which the slide bar reports the touch event and the letter under the finger.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.MotionEvent;

public interface OnTouchLetterListener {

	public void onTouchLetter(MotionEvent event, String s);

}
