/*
 * Draws a slide on/off switch from two backgrounds stretched to the view and a thumb scaled by the
 * height factor, all built on the first draw. Touch events move currentX; onDraw shows the on
 * background once currentX reaches half the width and draws the thumb under the finger while
 * touching, else at the end matching checked. On release the state comes from position, or from
 * direction after a quick last move, and the listener hears only real changes. Touch handling
 * reads the bitmaps made in onDraw, so it relies on one draw having happened.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class ControlSlidButton extends View implements View.OnTouchListener {
	private boolean checked = false; // 是否打开.
	/**
	 * Last state reported to the listener or set by turnOn/turnOff, so those two calls keep the
	 * next same-state release silent.
	 */
	private boolean notifiedChecked = false;
	private boolean touching = false; // 是否正在触摸.
	private float currentX; // 触摸时的x
	/**
	 * currentX before the latest move, used by cancel to read the drag direction.
	 */
	private float previousX;
	private float downX;
	/**
	 * Reset on down and on each move, so the 100 ms test at release measures time since the last
	 * movement.
	 */
	private long downTime;
	private ResultCallback listener; // 监听对象
	private boolean hasListener = false;
	private Bitmap offBackground, onBackground, thumb;
	/**
	 * Thumb rectangles at the left and right ends; onDraw reads only their left edges.
	 */
	private Rect onRect, offRect;
	private Paint paint = new Paint();
	private Matrix matrix = new Matrix();

	private Context context;

	public ControlSlidButton(Context context) {
		super(context);
		this.context = context;
		if (!isInEditMode())
			this.setOnTouchListener(this);
	}

	public ControlSlidButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (!isInEditMode())
			this.setOnTouchListener(this);
	}

	/**
	 * Builds the bitmaps once, while onBackground is null; later size changes do not rebuild them.
	 */
	private void prepareBitmaps() {
		if (onBackground == null) { // 初始化
			int w = getWidth();
			int h = getHeight();

			onBackground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			offBackground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			Bitmap onBg = CommonUtil.decodeRawBitmap(context,
					R.drawable.sild_bg_on);
			Bitmap offBg = CommonUtil.decodeRawBitmap(context,
					R.drawable.sild_bg_off);
			Bitmap thumbBmp = CommonUtil.decodeRawBitmap(context,
					R.drawable.sild_btn);

			Matrix m = new Matrix();

			// 把bitmap缩放至背景大小
			Canvas canvas = new Canvas(onBackground);
			// Each axis scales on its own so the background fills the view, e.g. a 100x40 source
			// in a 200x60 view scales by 2.0 and 1.5.
			double scaleW = w * 1.0 / onBg.getWidth();
			double scaleH = h * 1.0 / onBg.getHeight();
			m.postScale((float) scaleW, (float) scaleH, 0, 0);

			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawBitmap(onBg, m, null);

			canvas = new Canvas(offBackground);
			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawBitmap(offBg, m, null);

			m.reset();
			// 将滑块按钮按背景的大小缩放
			m.postScale((float) scaleH, (float) scaleH, 0, 0);
			thumb = Bitmap.createBitmap((int) (scaleH * thumbBmp.getWidth()),
					(int) (scaleH * thumbBmp.getHeight()), Bitmap.Config.ARGB_4444);
			canvas = new Canvas(thumb);
			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawBitmap(thumbBmp, m, null);

			// 清理缓存值
			onBg.recycle();
			offBg.recycle();
			thumbBmp.recycle();
			System.gc();

			// 确定按钮滑动的范围
			offRect = new Rect(0, 0, thumb.getWidth(), thumb.getHeight()); // 算出滑动按钮的活动区域范围
			// In a 200-wide view with a 60-wide thumb, the on rectangle starts at 140.
			onRect = new Rect(offBackground.getWidth() - thumb.getWidth(), 0,
					offBackground.getWidth(), thumb.getHeight());
		}
	}

	public void turnOn() {
		checked = true;
		notifiedChecked = true;
		touching = false;
		// 10000 parks currentX past the midpoint so onDraw shows the on background.
		currentX = 10000;
		invalidate();
	}

	public void turnOff() {
		checked = false;
		notifiedChecked = false;
		touching = false;
		currentX = 0;
		invalidate();
	}

	public boolean isChecked() {
		return checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isInEditMode())
			return;

		prepareBitmaps();

		matrix.reset();

		// Integer midpoint: in a 200-wide view currentX 99 shows off and 100 shows on.
		if (currentX < (onBackground.getWidth() / 2)) {
			canvas.drawBitmap(offBackground, matrix, paint);
		} else {
			canvas.drawBitmap(onBackground, matrix, paint);
		}

		float x = 0;// 滑块位移
		if (touching) {
			// 判断当前按钮滑块滑动的位置，避免超过背景的指定范围
			if (currentX >= onBackground.getWidth()) {
				x = onBackground.getWidth() - (thumb.getWidth() / 2);
			} else {
				// Centres the thumb on the finger, e.g. currentX 50 with a 60-wide thumb gives x
				// 20.
				x = currentX - thumb.getWidth() / 2;
			}
		} else {
			if (checked) {
				x = onRect.left;
			} else {
				x = offRect.left;
			}
		}
		// Keeps the thumb between 0 and width minus thumb width, 140 in the example above.
		if (x < 0) {
			x = 0;
		} else if (x > onBackground.getWidth() - thumb.getWidth()) {
			x = onBackground.getWidth() - thumb.getWidth();
		}
		canvas.drawBitmap(thumb, x, 0, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 根据动作来执行代码
		Log.i("ContrlSlidButton", "onTouch event" + event.getAction());
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:// 滑动
			// Moves only track position; up or cancel decides the state.
			previousX = currentX;
			currentX = event.getX();// 当前位置x
			Log.i("ContrlSlidButton", "onTouch move");
			downTime = SystemClock.uptimeMillis();
			break;
		case MotionEvent.ACTION_DOWN:
			// A down outside the switch returns false without setting touching.
			if (event.getX() > onBackground.getWidth()
					|| event.getY() > onBackground.getHeight()) {
				return false;
			}
			touching = true;
			downX = event.getX();
			currentX = downX;
			previousX = downX;
			downTime = SystemClock.uptimeMillis();
			Log.i("ContrlSlidButton", "onTouch down");
			break;
		case MotionEvent.ACTION_CANCEL:
			// Settles only a gesture that began inside; position decides, then a last move under
			// 100 ms old overrides by direction, e.g. moving from 60 to 80 in a 200-wide view
			// gives on.
			if (touching) {
				// 判断松手后当前按钮滑块滑动的位置，改变checked
				if (currentX >= (onBackground.getWidth() / 2)) {
					checked = true;
				} else {
					checked = false;
				}
				long mt = SystemClock.uptimeMillis();
				if ((mt - downTime) < 100) {// 加入移动方向判断
					if (currentX > previousX) {
						checked = true;
					} else if (currentX < previousX) {
						checked = false;
					}
				}
				Log.i("ContrlSlidButton",
						"onTouch cancelmt=" + (mt - downTime));

				if (checked) {
					currentX = 10000;
				} else {
					currentX = 0;
				}
				notifyListener();

				touching = false;
			}
			break;
		case MotionEvent.ACTION_UP:

			touching = false;
			// 判断松手后当前按钮滑块滑动的位置，改变checked
			if (event.getX() >= (onBackground.getWidth() / 2)) {
				checked = true;
			} else {
				checked = false;
			}
			long mt = SystemClock.uptimeMillis();
			if ((mt - downTime) < 100) {
				if (event.getX() > currentX) {
					checked = true;
					currentX = 10000;
				} else if (event.getX() < currentX) {
					checked = false;
					currentX = 0;
				}
			}
			notifyListener();
			Log.i("ContrlSlidButton", "onTouch upmt=" + (mt - downTime));

			break;
		}
		// 刷新界面
		invalidate();
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	// 为滑动和单击绑定响应的方法
	public void setListener(ResultCallback listener) {
		hasListener = true;
		this.listener = listener;
	}

	/**
	 * Calls back only when checked differs from notifiedChecked, so a release that keeps the state
	 * reports nothing.
	 */
	void notifyListener() {
		if (hasListener && notifiedChecked != checked) {
			listener.onResult(checked);
			notifiedChecked = checked;
		}
	}
}
