/*
 * Shows a dialog-styled picker with three tappable layouts. A tap returns a ReturnIdxKey extra of
 * 10, 9 or 11 through setResult and closes the picker. Touching any area that reaches onTouchEvent
 * closes it without setting a result. Every close goes through finish, which applies the enter and
 * exit animations.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import fji.feop.fdsnvs.R;

public class VMActivityMgrTiltMenu extends VMBaseActivity implements
		View.OnClickListener {
	private RelativeLayout parallelLayout;
	private RelativeLayout verticalLayout;
	private RelativeLayout currentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		finishAnimEnabled = true;
		setDialogTheme(R.style.MyDialogStyleLeft, R.style.MyDialogStyleBottom);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tilt_menu);

		// The return button is looked up only in landscape; in any other orientation btnReturn is
		// left untouched.
		if (isLandscape()) {
			btnReturn = (Button) findViewById(R.id.btn_return);
			btnReturn.setOnClickListener(new TiltMenuCancelListener(this));
		}

		parallelLayout = (RelativeLayout) findViewById(R.id.re_Parallel);
		verticalLayout = (RelativeLayout) findViewById(R.id.re_Vertical);
		currentLayout = (RelativeLayout) findViewById(R.id.re_Current);
		parallelLayout.setOnClickListener(this);
		verticalLayout.setOnClickListener(this);
		currentLayout.setOnClickListener(this);
	}

	/**
	 * This finishes on the first touch event of any action, so the caller receives the default
	 * cancelled result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 按空白部分则退出本界面
		finish();
		return true;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.re_Parallel:	
			intent.putExtra("ReturnIdxKey", 10);
			break;
		case R.id.re_Vertical:	
			intent.putExtra("ReturnIdxKey", 9);
			break;
		case R.id.re_Current:	
			intent.putExtra("ReturnIdxKey", 11);
			break;
		default:
			break;
		}
		// -1 equals Activity.RESULT_OK. An unmatched view id still returns OK, just without the
		// extra.
		setResult(-1, intent);
		finish();

	}

	@Override
	public void finish() {
		super.finish();
		// Placed right after super.finish, so both the click path and the touch path close with
		// enterAnimRes and exitAnimRes.
		overridePendingTransition(enterAnimRes, exitAnimRes);
	}
}
