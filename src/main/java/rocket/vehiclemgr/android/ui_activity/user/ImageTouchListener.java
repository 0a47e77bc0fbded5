/*
 * Gives the portrait in VMActivityUserEdit press feedback. On press it shows the rounded
 * dimmedBitmap, and on release, outside touch or cancel it shows the rounded portraitBitmap again.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {

    final VMActivityUserEdit activity;

    ImageTouchListener(VMActivityUserEdit activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 改变图片亮度
                this.activity.portraitView.setImageBitmap(RoundBitmapUtil.toRoundBitmap(this.activity.dimmedBitmap));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                // 恢复图片亮度
                this.activity.portraitView.setImageBitmap(RoundBitmapUtil.toRoundBitmap(this.activity.portraitBitmap));
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;

    }
}
