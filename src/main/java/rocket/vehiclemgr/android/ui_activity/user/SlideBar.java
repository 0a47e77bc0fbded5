/*
 * Draws the 26 letters evenly spaced down the view's height and turns a touch's vertical position
 * into one of them. onTouchEvent sets the touching flag and invalidates, so onDraw adds the gray
 * background during down and move and drops it on up or cancel. Every event then goes with its
 * letter to the listener set through setOnTouchLetterChangeListenner.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import fji.feop.fdsnvs.R;

/**
 * The A to Z index bar beside the brand list. Every touch on it reports the letter under the
 * finger to the listener, together with the event.
 */
public class SlideBar extends View
{
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchLetterListener listener;
	// The bar is shaded while a finger is on it.
	private boolean touching = false;

	public SlideBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
		paint.setColor(getResources().getColor(R.color.weakblue));
	}

	public void setOnTouchLetterChangeListenner(OnTouchLetterListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (touching)
			canvas.drawColor(getResources().getColor(R.color.gray));

		float rowHeight = (float)getHeight() / LETTERS.length;
		float x = getWidth() / 2.0f;
		for (int i = 0; i < LETTERS.length; i++)
		{
			// Centres the text box (ascent to descent) in row i; ascent is negative, so
			// subtracting it moves the baseline down.
			float baseline = rowHeight * i + (rowHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(LETTERS[i], x, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		touching = (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
		invalidate();

		// Scales y to a row index, e.g. height 520 and y 130 give 130 / 520 * 26 = 6.5, cut to 6,
		// "G"; a finger dragged above or below the bar is clamped to "A" or "Z".
		int idx = (int)(event.getY() / getHeight() * LETTERS.length);
		idx = Math.max(0, Math.min(LETTERS.length - 1, idx));
		if (listener != null)
			listener.onTouchLetter(event, LETTERS[idx]);
		// Consuming ACTION_DOWN keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
