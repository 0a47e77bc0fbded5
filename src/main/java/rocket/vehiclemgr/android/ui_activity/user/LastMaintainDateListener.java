/*
 * Writes a picked date into the vehicle's maintainInfo.lastDate and shows it on
 * lastMaintainDateButton as yyyy-MM-dd. If a Date object already exists it is reused.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

class LastMaintainDateListener implements DatePickerDialog.OnDateSetListener {

    final VMActivityVehicleEdit activity;

    LastMaintainDateListener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (this.activity.vehicleInfo.maintainInfo.lastDate == null) {
            // Date counts years from 1900, so 2022 becomes 122; its month is zero-based, like the
            // picker's.
            this.activity.vehicleInfo.maintainInfo.lastDate = new Date(year - 1900, month, day);
        } else {
            // The day goes to 1 before the year and month change, so nothing can overflow: Mar 31
            // moved to April would otherwise become May 1.
            this.activity.vehicleInfo.maintainInfo.lastDate.setDate(1);
            this.activity.vehicleInfo.maintainInfo.lastDate.setYear(year - 1900);
            this.activity.vehicleInfo.maintainInfo.lastDate.setMonth(month);
            this.activity.vehicleInfo.maintainInfo.lastDate.setDate(day);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(this.activity.vehicleInfo.maintainInfo.lastDate);
        this.activity.lastMaintainDateButton.setText(dateStr);
    }

}
