/*
 * Groups data-channel log records that share one uuid into a single checkable list row. A group
 * starts from one record, and further records with a matching uuid are added in ascending time
 * order. The row shows the first record's date and the summed size. A group can write every record
 * file into a zip stream or delete every record through the controller.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import com.syrozo.obd_logic_frame.OLDataChunnelLogRecord;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.ZipOutputStream;

import rocket.vehiclemgr.android.CommonUtil;

class LogGroup {
    final VMActivityOtherLog activity;

    LogGroup(VMActivityOtherLog activity, OLDataChunnelLogRecord record) {
        this.activity = activity;
        records = new ArrayList<OLDataChunnelLogRecord>();
        checked = false;

        records.add(record);
        // uuid and time come from the founding record; later inserts do not change them.
        uuid = record.uuid;
        time = record.time;
    }


    boolean matchesRecord(OLDataChunnelLogRecord record) {
        // Matching uses OLUuid.IsEqual, not object identity.
        return this.uuid.IsEqual(record.uuid);
    }

    // keeps the records ordered by time
    void insertRecord(OLDataChunnelLogRecord inRec) {
        // The scan stops at the first record strictly later than the new one, so equal times go
        // after existing ones: with times 1, 3, 5, inserting 3 gives pos 2 and the order 1, 3, 3,
        // 5.
        int pos = 0;
        for(; pos < this.records.size(); ++pos) {
            OLDataChunnelLogRecord rec = this.records.get(pos);
            if (rec.time.getTime() > inRec.time.getTime()) {
                break;
            }
        }

        this.records.add(pos, inRec);
    }

    boolean isChecked() {
        return checked;
    }

    void toggleChecked() {
        this.checked = !checked;
    }


    int getTotalSize() {
        int sum = 0;
        for(int i = 0; i < records.size(); ++i) {
            OLDataChunnelLogRecord rec = records.get(i);
            sum += rec.size;
        }

        return sum;
    }


    String getDisplayDate() {
        // The constructor always adds one record, so index 0 exists.
        OLDataChunnelLogRecord log = records.get(0);
        return (activity.timeFormat.format(log.time));
    }


    String getSizeText() {
        int total = getTotalSize();
        return CommonUtil.formatFileSize(total);
    }


    String getRecordPath(int cnt) {
        OLDataChunnelLogRecord inRec = records.get(cnt);
        OLMgrCtrl ctrl = OLMgrCtrl.GetCtrl();
        return ctrl.DataChunnelLogGetRecordFilePathByRecord(inRec);
    }


    void zipRecords(ZipOutputStream zout) {
        // Each record file is passed to the activity's addToZip with an empty path prefix; the
        // stream is neither opened nor closed here.
        for(int i = 0; i < records.size(); ++i) {
            String filePath = getRecordPath(i);
            File bFile = new File(filePath);
            activity.addToZip(bFile, zout, "");
        }
    }


    void deleteRecords() {
        // Records are deleted through the controller only; this list is not emptied.
        for(int i = 0; i < records.size(); ++i) {
            OLDataChunnelLogRecord rec = records.get(i);
            OLMgrCtrl ctrl = OLMgrCtrl.GetCtrl();
            ctrl.DataChunnelLogDelRecord(rec);
        }
    }


    ArrayList<OLDataChunnelLogRecord> records;
    boolean checked;
    OLUuid uuid;
    Date time;

}
