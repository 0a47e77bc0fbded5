/*
 * Copies the date picked in the dialog into the menu's endDate and shows it in the end-date label.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import fji.feop.fdsnvs.R;

class TimeFilterEndDateListener  implements DatePickerDialog.OnDateSetListener{
	final VMActivityTimeFileterMenu menu;
	TimeFilterEndDateListener(VMActivityTimeFileterMenu menu){
		this.menu = menu;
	}
	@Override
	public void onDateSet(DatePicker datePicker, int year, int month,
			int day) {
		// Resetting to day 1 first stops roll-over: if endDate is Jan 31 and February is picked,
		// setting the month first would move it into March.
		menu.endDate.setDate(1);
		// Date.setYear counts from 1900, and the picker's zero-based month matches Date.setMonth.
		menu.endDate.setYear(year-1900);
		menu.endDate.setMonth(month);
		menu.endDate.setDate(day);
		menu.endDateView.setText(menu.getString(R.string.VMFuelReportEndDate)+menu.dateFormat.format(menu.endDate));
	}
}
