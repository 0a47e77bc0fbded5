/*
 * Dialog activity where the user picks a date range for a report and sends it back as the activity
 * result. The preset labels switch between two string sets depending on the menu type passed in
 * the intent. Begin defaults to the first of the current month and end to now, each shown as a
 * label followed by a yyyy-MM-dd date. Clicking a date opens a DatePickerDialog through the id
 * constants and onCreateDialog. returnSearchParams is the exit path that validates the range, sets
 * the result and finishes.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;

public class VMActivityTimeFileterMenu extends VMBaseActivity {

	TextView beginDateView;
	TextView endDateView;

	private TextView allPeriodView;
	private TextView sevenDaysView;
	private TextView oneMonthView;
	private TextView twoMonthsView;
	private TextView threeMonthsView;
	private TextView sevenMonthsView;
	private Button returnButton;
	private Button statButton;

	private LayoutInflater inflater;
	int periodType;
	protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	Date beginDate = null, endDate = null;

	protected void onCreate(Bundle savedInstanceState) {
		// finishAnimEnabled and setDialogTheme must both be set before super.onCreate; the theme
		// is chosen by orientation.
		finishAnimEnabled = true;
		setDialogTheme(R.style.MyDialogStyleLeft, R.style.MyDialogStyleBottom);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_mgr_search_param);
		
		//横屏下才显示该控件
		if(isLandscape())
		{
			returnButton = (Button) findViewById(R.id.btn_return);
			returnButton.setOnClickListener(new TimeFilterCancelListener(this));
		}

		// Defaults to 0 when the caller passes no type; any value other than MENU_TYPE_TIME gets
		// the second label set.
		periodType = getIntent().getIntExtra(BaseMenuFragment.MENU_TYPE_KEY, 0);
		statButton = (Button) findViewById(R.id.btn_stat);
		beginDateView = (TextView) findViewById(R.id.tv_begin_date);
		endDateView = (TextView) findViewById(R.id.tv_end_date);

		this.allPeriodView = (TextView) findViewById(R.id.ViewingConditions_All);
		this.sevenDaysView = (TextView) findViewById(R.id.ViewingConditions_seven);
		this.oneMonthView = (TextView) findViewById(R.id.ViewingConditions_AMonth);
		this.twoMonthsView = (TextView) findViewById(R.id.ViewingConditions_TwoMonth);
		this.threeMonthsView = (TextView) findViewById(R.id.ViewingConditions_ThreeMonth);
		this.sevenMonthsView = (TextView) findViewById(R.id.ViewingConditions_SevenMonth);
		
		setPeriodLabels(periodType);
		
		allPeriodView.setOnClickListener(new TimeFilterPresetListener(this));
		sevenDaysView.setOnClickListener(new TimeFilterPresetListener(this));
		oneMonthView.setOnClickListener(new TimeFilterPresetListener(this));
		twoMonthsView.setOnClickListener(new TimeFilterPresetListener(this));
		threeMonthsView.setOnClickListener(new TimeFilterPresetListener(this));
		sevenMonthsView.setOnClickListener(new TimeFilterPresetListener(this));
		
		inflater = LayoutInflater.from(this);
		endDate = new Date();
		// Uses the Date year and month fields: getYear counts years since 1900 and getMonth is
		// 0-based. So an end date of 15 March yields 1 March at local midnight of the same year.
		beginDate = new Date(endDate.getYear(), endDate.getMonth(), 1);
		
		String beginDateStr = CommonUtil.getString(this, R.string.VMFuelReportBeginDate);
		beginDateStr += dateFormat.format(beginDate);
		beginDateView.setText(beginDateStr);
		beginDateView.setOnClickListener(new TimeFilterBeginDateClickListener(this));

		String endDateStr = CommonUtil.getString(this, R.string.VMFuelReportEndDate);
		endDateStr += dateFormat.format(endDate);
		endDateView.setText(endDateStr);
		endDateView.setOnClickListener(new TimeFilterEndDateClickListener(this));
		
		statButton.setOnClickListener(new TimeFilterRangeListener(this));
	}
	
	/**
	 * Only the label text differs between the two menu types; the views and their listeners stay
	 * the same.
	 */
	private void setPeriodLabels(int periodType) {
		if (periodType == BaseMenuFragment.MENU_TYPE_TIME) {
			this.sevenDaysView.setText(this.getString(R.string.VMStatDate12));
			this.oneMonthView.setText(this.getString(R.string.VMStatDate13));
			this.twoMonthsView.setText(this.getString(R.string.VMStatDate14));
			this.threeMonthsView.setText(this.getString(R.string.VMStatDate15));
			this.sevenMonthsView.setText(this.getString(R.string.VMStatDate16));
			this.allPeriodView.setText(this.getString(R.string.VMStatDate11));			
		}
		else {
			this.sevenDaysView.setText(this.getString(R.string.VMStatDate00));
			this.oneMonthView.setText(this.getString(R.string.VMStatDate01));
			this.twoMonthsView.setText(this.getString(R.string.VMStatDate02));
			this.threeMonthsView.setText(this.getString(R.string.VMStatDate03));
			this.sevenMonthsView.setText(this.getString(R.string.VMStatDate04));
			this.allPeriodView.setText(this.getString(R.string.VMStatDate05));			
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	
	// 日期控件
	final static int BEGIN_DATE_DIALOG = 0x01;
	final static int END_DATE_DIALOG = 0x02;

	final private TimeFilterBeginDateListener beginDateListener = new TimeFilterBeginDateListener(this);
	final private TimeFilterEndDateListener endDateListener = new TimeFilterEndDateListener(this);

	/** Create a new dialog for date picker */
	@Override
	public Dialog onCreateDialog(int id) {
		// Both pickers open at endDate's year (getYear plus 1900) and month; the begin picker
		// starts on day 1 and the end picker on endDate's day. An unknown id returns null. Because
		// showDialog caches dialogs per id, this runs once per id, so the initial dates come from
		// endDate at first open.
		Dialog dialog = null;
		switch (id) {
		case BEGIN_DATE_DIALOG:
			dialog = new DatePickerDialog(this, beginDateListener, endDate.getYear() + 1900, endDate.getMonth(), 1);
			break;

		case END_DATE_DIALOG:
			dialog = new DatePickerDialog(this, endDateListener, endDate.getYear() + 1900, endDate.getMonth(), endDate.getDate());
			break;
		}

		return dialog;
	}

	final void showBeginDatePicker() {
		showDialog(BEGIN_DATE_DIALOG);
	}
	
	final void showEndDatePicker() {
		showDialog(END_DATE_DIALOG);
	}
	
	/**
	 * Requires a logged-in user; otherwise a toast is shown and no result is set. A begin date
	 * later than the end date also shows a toast and sets no result. Otherwise both dates go out
	 * as epoch milliseconds along with the search string. Every path finishes, so an invalid range
	 * closes the dialog too.
	 */
	final void returnSearchParams(Date beginDate, Date endDate, String searchParam) {
		if (OLMgrCtrl.GetCtrl().IsLogined()) {
			if (beginDate.getTime() > endDate.getTime())
				CommonUtil.showToastRes(R.string.VMSearchBeginDateMoreEndDate, Toast.LENGTH_SHORT);
			else	{// 传递参数
				Intent intent = new Intent();

				intent.putExtra("ReqParamBeginDate", beginDate.getTime()); // 起
				intent.putExtra("ReqParamEndDate", endDate.getTime()); // 止
				intent.putExtra("ReqParamString", searchParam);
				
				setResult(RESULT_OK, intent);
			}			
		}else
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
		
		finish();
		
	}
	
	/**
	 * Applies the stored animation pair again after the base class's conditional call, so it runs
	 * on every finish.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(enterAnimRes, exitAnimRes);
	}
}
