/*
 * Dialog-styled menu that lets the caller pick how to add a warning unit. Each of the three rows
 * sets RESULT_OK with an int under "ReturnIdxKey" (0 from the net, 1 new, 2 from my units) and
 * then finishes. The landscape return button and any touch that no view consumes finish with no
 * result. Every exit goes through finish, which applies the base class's transition animations.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityWarnMenu extends VMBaseActivity implements
		View.OnClickListener {

	private Button returnButton;
	/**
	 * These codes reach the caller through the "ReturnIdxKey" extra.
	 */
	private static int addFromNetCode = 0;
	private static int addNewCode = 1;
	private static int addFromMyUnitsCode = 2;
	
	private RelativeLayout addUnitLayout;
	private RelativeLayout addFromNetLayout;
	private RelativeLayout addFromMyUnitsLayout;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		finishAnimEnabled = true;
		setDialogTheme(R.style.MyDialogStyleLeft, R.style.MyDialogStyleBottom);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warn_menu);
		
		// The return button is looked up only in landscape, so returnButton stays null in other
		// orientations.
		if(isLandscape())
		{
			returnButton = (Button)findViewById(R.id.btn_return);
			returnButton.setOnClickListener(new MenuFinishListener(this));
		}
		addUnitLayout = (RelativeLayout) findViewById(R.id.AddUnit_ry);
		addFromNetLayout = (RelativeLayout) findViewById(R.id.AddUnitFromNet_ry);
		addFromMyUnitsLayout = (RelativeLayout) findViewById(R.id.AddUnitFromMyUnits_ry);

		addUnitLayout.setOnClickListener(this);
		addFromNetLayout.setOnClickListener(this);
		addFromMyUnitsLayout.setOnClickListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * Clicks on ids other than the three rows fall through the switch and leave the menu open.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.AddUnitFromNet_ry:
			intent.putExtra("ReturnIdxKey", addFromNetCode);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.AddUnitFromMyUnits_ry:
			intent.putExtra("ReturnIdxKey", addFromMyUnitsCode);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.AddUnit_ry:
			intent.putExtra("ReturnIdxKey", addNewCode);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so it sets the transition for this exit.
		overridePendingTransition(enterAnimRes, exitAnimRes);
	}
}
