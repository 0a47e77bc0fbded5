package rocket.vehiclemgr.android.ui_activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

/**
 * Title bar of the portrait screens: a left button, the title and a right button. The title and
 * the button images come from the layout's attributes (titleText, leftImage, rightImage); the
 * right button shows only once a screen gives it a callback.
 */
public class ControlTitleView extends RelativeLayout {
	private final ImageButton leftButton;
	private final ImageButton rightButton;
	private final TextView titleView;

	public ControlTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attached to this view, so findViewById below finds the inflated children.
		LayoutInflater.from(context).inflate(R.layout.control_title_view, this, true);
		leftButton = (ImageButton) findViewById(R.id.cib_leftBtn);
		rightButton = (ImageButton) findViewById(R.id.cib_rightBtn);
		titleView = (TextView) findViewById(R.id.tv_title);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ControlTitleView);
		titleView.setText(a.getString(R.styleable.ControlTitleView_titleText));
		// 0 means the attribute is absent, and the layout's own image stays.
		int leftImage = a.getResourceId(R.styleable.ControlTitleView_leftImage, 0);
		if (leftImage != 0)
			leftButton.setImageResource(leftImage);
		int rightImage = a.getResourceId(R.styleable.ControlTitleView_rightImage, 0);
		if (rightImage != 0)
			rightButton.setImageResource(rightImage);
		// The TypedArray has to be recycled once the attributes are read.
		a.recycle();
		// INVISIBLE keeps the button's space, so the title does not shift when
		// setRBtnClickCallback shows it.
		rightButton.setVisibility(View.INVISIBLE);
	}

	public void setLBtnClickCallback(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	public void setRBtnClickCallback(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
		rightButton.setVisibility(View.VISIBLE);
	}

	public void setTVTitle(String title) {
		titleView.setText(title);
	}

	public void setBtnLImageBKID(int resId) {
		leftButton.setImageResource(resId);
	}

	public void setBtnRImageBKID(int resId) {
		rightButton.setImageResource(resId);
	}
}
