/*
 * Writes a date picked in a DatePickerDialog into the vehicle's buyDate and shows it on
 * buyDateButton as yyyy-MM-dd. If a Date object already exists it is reused.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

class BuyDateListener implements DatePickerDialog.OnDateSetListener {

    final VMActivityVehicleEdit activity;

    BuyDateListener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (this.activity.vehicleInfo.baseInfo.buyDate == null) {
            // Date counts years from 1900, so 2021 becomes 121; its month is zero-based, like the
            // picker's.
            this.activity.vehicleInfo.baseInfo.buyDate = new Date(year - 1900, month, day);
        } else {
            // The day is set to 1 first so the year and month changes cannot roll over: with the
            // old date on Jan 31, setMonth(1) would land on early March.
            this.activity.vehicleInfo.baseInfo.buyDate.setDate(1);
            this.activity.vehicleInfo.baseInfo.buyDate.setYear(year - 1900);
            this.activity.vehicleInfo.baseInfo.buyDate.setMonth(month);
            this.activity.vehicleInfo.baseInfo.buyDate.setDate(day);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(this.activity.vehicleInfo.baseInfo.buyDate);
        this.activity.buyDateButton.setText(dateStr);
    }
}
