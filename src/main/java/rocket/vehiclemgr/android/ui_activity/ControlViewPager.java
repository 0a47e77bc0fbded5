package rocket.vehiclemgr.android.ui_activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the tour screens whose swiping can be switched off, so that drags on the map page move
 * the map instead of turning the page.
 */
public class ControlViewPager extends ViewPager {
	/**
	 * Read on every touch event, so a change takes effect on the next touch without redrawing the
	 * current page.
	 */
	private boolean noScroll = false;

	public ControlViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With swiping off the pager never takes the touch from its page.
		return !noScroll && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Must be blocked here as well, or a drag that no page view takes would reach the pager
		// and still turn the page.
		return !noScroll && super.onTouchEvent(event);
	}
}
