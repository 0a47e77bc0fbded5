/*
 * Opens a detail screen for a tapped report row. It copies every search sample of the selected
 * vehicle from the drive record and fuel managers into lists, puts the owner's begin and end times
 * and time span into an intent, and starts the activity that matches the row. Both lists are
 * rebuilt on each tap, although each screen takes only one of them.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrozo.obd_logic_frame.OLUuid;

import java.util.ArrayList;

import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityDRStatGasSpend;
import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityDRStatGasUse;
import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityDRStatMileage;
import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityDRStatTime;
import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityDRStatTimeSegment;
import rocket.vehiclemgr.android.ui_activity.fuel.VMActivityFuelStatGasRate;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final TourStatFragment owner;

    ReportItemClickListener(TourStatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // shift past the list header
        position = position - 1;

        // The lists are ArrayLists so they can be put into the intent as Serializable extras.
        ArrayList<Object> driveRecords = new ArrayList<Object>();
        ArrayList<Object> fuelRecords = new ArrayList<Object>();

        // Both managers are queried with the same selected vehicle, so the two lists describe one
        // vehicle's search results.
        OLUuid vid = owner.userMgr.GetCurSelVehicle();

        int cnt = owner.driveRecordMgr.GetSearchSamplesCnt(vid);
        for (int i = 0; i < cnt; i++) {
            driveRecords.add(owner.driveRecordMgr.GetSearchSamplesByIdx(vid, i));
        }

        int fuelCnt = owner.fuelMgr.GetSearchSamplesCnt(vid);
        for (int i = 0; i < fuelCnt; i++) {
            fuelRecords.add(owner.fuelMgr.GetSearchSamplesByIdx(vid, i));
        }

        Intent intent = new Intent();
        // Dates travel as getTime() values, so the receiving screens get plain longs.
        intent.putExtra("MBEGINDATE", owner.beginDate.getTime());
        intent.putExtra("MENDDATE", owner.endDate.getTime());
        intent.putExtra("MTIMESPAN", owner.timeSpan);

        // After the shift, positions 1 to 6 match the adapter rows that show items[0] to items[5]:
        // the mileage, time, time segment, gas use and gas spend screens read the drive records,
        // and the fuel rate screen reads the fuel records.
        switch (position) {
            case 1: {
                intent.putExtra("MSRCSAMPLES", driveRecords);
                intent.setClass(owner.activity, VMActivityDRStatMileage.class);
                owner.activity.startActivity(intent);
            }
            break;
            case 2: {
                intent.putExtra("MSRCSAMPLES", driveRecords);
                intent.setClass(owner.activity, VMActivityDRStatTime.class);
                owner.activity.startActivity(intent);
            }
            break;
            case 3: {
                intent.putExtra("MSRCSAMPLES", driveRecords);
                intent.setClass(owner.activity, VMActivityDRStatTimeSegment.class);
                owner.activity.startActivity(intent);
            }
            break;
            case 4: {
                intent.putExtra("MSRCSAMPLES", driveRecords);
                intent.setClass(owner.activity, VMActivityDRStatGasUse.class);
                owner.activity.startActivity(intent);
            }
            break;
            case 5: {
                intent.putExtra("MSRCSAMPLES", driveRecords);
                intent.setClass(owner.activity, VMActivityDRStatGasSpend.class);
                owner.activity.startActivity(intent);
            }
            break;
            case 6: {
                intent.putExtra("MSRCSAMPLES", fuelRecords);
                intent.setClass(owner.activity, VMActivityFuelStatGasRate.class);
                owner.activity.startActivity(intent);
            }
            break;
            // The header, the title row and the driving-behaviour rows fall through here and open
            // nothing.
            default:
                break;
        }
    }
}
