/*
 * Dialog button handler that reads the chosen date and time from the two pickers and formats them
 * with the activity's dateFormat. It shows the result on the appointment button, where
 * MaintainInsertSubmitListener later parses it back with the same format.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Date;

class DateTimeSetListener implements DialogInterface.OnClickListener {

    final VMActivitySPCenterRepairMaintainInsert activity;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    DateTimeSetListener(VMActivitySPCenterRepairMaintainInsert activity, DatePicker datePicker, TimePicker timePicker) {
        this.activity = activity;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        // The year is reduced by 1900 because the deprecated Date constructor counts years from
        // 1900. DatePicker months are already zero-based, as that constructor expects, so month is
        // passed unchanged.
        String dateTimeString = activity.dateFormat.format(new Date(year - 1900, month, day, hour, minute));
        activity.appointTimeButton.setText(dateTimeString);
    }

}
