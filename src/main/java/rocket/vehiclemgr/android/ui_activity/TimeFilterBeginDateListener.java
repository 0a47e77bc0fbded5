package rocket.vehiclemgr.android.ui_activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import fji.feop.fdsnvs.R;

/**
 * DatePicker months are 0-based like Date.setMonth, so month is passed on as is; the year is
 * shifted by 1900 for Date.
 */
class TimeFilterBeginDateListener implements DatePickerDialog.OnDateSetListener {
	final VMActivityTimeFileterMenu menu;
	TimeFilterBeginDateListener(VMActivityTimeFileterMenu menu){
		this.menu = menu;
	}
	@Override
	public void onDateSet(DatePicker datePicker, int year, int month,
			int day) {
		// The day is set to 1 first, since a day of 31 kept while setting a 30-day month would
		// move to the next month.
		menu.beginDate.setDate(1);
		menu.beginDate.setYear(year-1900);
		menu.beginDate.setMonth(month);
		menu.beginDate.setDate(day);
		menu.beginDateView.setText(menu.getString(R.string.VMFuelReportBeginDate)+menu.dateFormat.format(menu.beginDate));
	}
}
