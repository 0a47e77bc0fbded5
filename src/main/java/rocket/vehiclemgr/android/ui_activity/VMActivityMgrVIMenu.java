/*
 * Menu dialog activity that reports which entry was tapped back to the activity that started it.
 * Nine clickable layouts share one click handler, which puts an index under "ReturnIdxKey" in the
 * result intent, sets RESULT_OK and finishes. A touch that no view consumes finishes without
 * setting a result.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import fji.feop.fdsnvs.R;

public class VMActivityMgrVIMenu extends VMBaseActivity implements View.OnClickListener {
	
	private RelativeLayout editLayout;
	private RelativeLayout resetLayout;
	private RelativeLayout deleteLayout;
	private LinearLayout createLayout;
	private LinearLayout createFromUnitsLayout;
	private LinearLayout createFromNetLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout styleChangeLayout;
	private RelativeLayout tiltCorrectingLayout;
	
	protected void onCreate(Bundle savedInstanceState) {
		finishAnimEnabled = true;
		// Must come before super.onCreate and setContentView so that the theme, chosen by
		// orientation, is in place when the layout is inflated.
		setDialogTheme(R.style.MyDialogStyleLeft, R.style.MyDialogStyleBottom);
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_vi_menu);
		
		// Only landscape wires a return button; in portrait btnReturn stays unset.
		if (isLandscape()) {
			btnReturn = (Button) this.findViewById(R.id.btn_return);
			btnReturn.setOnClickListener(new VIMenuCancelListener(this));
		}
		
		tiltCorrectingLayout = (RelativeLayout) findViewById(R.id.vehicleTiltCorrecting);
		styleChangeLayout = (RelativeLayout) findViewById(R.id.StyleChange);
		createFromNetLayout = (LinearLayout) findViewById(R.id.CreateMBFromNet);
		createFromUnitsLayout = (LinearLayout) findViewById(R.id.CreateMBFromMyUnits);
		createLayout = (LinearLayout) findViewById(R.id.CreateMB);
		editLayout = (RelativeLayout) findViewById(R.id.EditMB);
		deleteLayout = (RelativeLayout) findViewById(R.id.DelMB);
		resetLayout = (RelativeLayout) findViewById(R.id.ResetMB);
		shareLayout = (RelativeLayout) findViewById(R.id.share);
		
		createFromNetLayout.setOnClickListener(this);
		createFromUnitsLayout.setOnClickListener(this);
		createLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		resetLayout.setOnClickListener(this);
		styleChangeLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);		
		tiltCorrectingLayout.setOnClickListener(this);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
	@Override
	public void onClick(View v) {
		Intent returnIntent = new Intent();

		// Maps each entry to the index the caller reads; for example, tapping the share row
		// returns 7 and the style-change row returns 0. An id not listed leaves the intent without
		// the key but still returns RESULT_OK.
		switch(v.getId()) {
		
		case R.id.EditMB:
			returnIntent.putExtra("ReturnIdxKey", 4);
			break;
		case R.id.DelMB:
			returnIntent.putExtra("ReturnIdxKey", 5);
			break;
		case R.id.ResetMB:
			returnIntent.putExtra("ReturnIdxKey", 6);
			break;
		case R.id.CreateMB:
			returnIntent.putExtra("ReturnIdxKey", 3);
			break;
		case R.id.CreateMBFromNet:
			returnIntent.putExtra("ReturnIdxKey", 1);
			break;
		case R.id.CreateMBFromMyUnits:
			returnIntent.putExtra("ReturnIdxKey", 2);
			break;
		case R.id.vehicleTiltCorrecting:
			returnIntent.putExtra("ReturnIdxKey", 8);
			break;
		case R.id.share:
			returnIntent.putExtra("ReturnIdxKey", 7);
			break;
		case R.id.StyleChange:
			returnIntent.putExtra("ReturnIdxKey", 0);
			break;
			
		}
		
		setResult(RESULT_OK, returnIntent);
		
		finish();
	}
	
	/**
	 * Always applies the stored animation pair after finishing, whatever finishAnimEnabled holds.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(enterAnimRes, exitAnimRes);
	}

}
