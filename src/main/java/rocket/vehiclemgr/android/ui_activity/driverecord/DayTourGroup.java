/*
 * Collects the tour samples that began on one calendar day, kept newest first, with two parallel
 * lists of begin and end address text at the same indices. The owning activity supplies the
 * address lookups and the date and time formats. TourGroupList creates a group from the first
 * sample of a new day, then offers later samples through tryAddSample, which accepts only same-day
 * ones. The per-row formatters turn one sample's raw figures into display strings. A null address
 * entry marks a pending lookup: the getFirstTourIdNeeding methods find it, and setBeginAddress or
 * setEndAddress later fill it.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

import java.util.ArrayList;
import java.util.Date;

// 一天的Tour记录集合
class DayTourGroup {
    final VMActivityDRSearchTourGoogle activity;

    /**
     * Parallel to samples: entry i of beginAddresses and endAddresses belongs to samples[i], so
     * every insertion must add to all three lists at the same index.
     */
    private ArrayList<OLTourSample> samples;
    private ArrayList<String> beginAddresses;
    private ArrayList<String> endAddresses;

    // 第一个样本决定了这个组的日期，用来作分组判断。
    DayTourGroup(VMActivityDRSearchTourGoogle owner, OLTourSample sample) {
        activity = owner;

        samples = new ArrayList<>();
        beginAddresses = new ArrayList<>();
        endAddresses = new ArrayList<>();

        samples.add(sample);
        // An invalid begin address is stored as the empty string, which getBeginAddress shows as
        // the no-data text; a null entry is treated instead as a lookup still pending.
        if (sample.isBeginAddrValid()) {
            beginAddresses.add(activity.drMgr.getBeginAddr(sample.tourId));
        } else {
            beginAddresses.add("");
        }
        if (sample.isEndAddrValid()) {
            int x, y;
            // A missing end position is passed to the lookup as coordinates 0, 0.
            if (sample.endPos == null) {
                x = 0;
            } else {
                x = sample.endPos.x;
            }
            if (sample.endPos == null) {
                y = 0;
            } else {
                y = sample.endPos.y;
            }
            endAddresses.add(activity.drMgr.getEndAddr(sample.tourId, x, y));
        } else {
            endAddresses.add("");
        }
    }

    /**
     * samples[0] is the tour that started latest in the day, because the list is kept in
     * descending begin time.
     */
    synchronized String formatBeginTime() {
        OLTourSample sample = samples.get(0);
        return activity.dayFormat.format(sample.beginTime);
    }

    synchronized String formatDayStat() {
        return String.format(CommonUtil.getString(activity, R.string.VMDRTourDayStatFormatter), samples.size());
    }

    /**
     * Returns the latest begin time in the group; TourGroupList compares this value to keep groups
     * ordered newest day first.
     */
    synchronized Date getBeginTime() {
        OLTourSample sample = samples.get(0);
        return sample.beginTime;
    }

    synchronized boolean tryAddSample(OLTourSample sample) {
        OLTourSample first = samples.get(0);
        // The same-day test uses the Date year, month and day-of-month fields, so it follows the
        // default time zone; a sample from another day is refused with false and nothing changes.
        if (first.beginTime.getYear() == sample.beginTime.getYear() &&
                first.beginTime.getMonth() == sample.beginTime.getMonth() &&
                first.beginTime.getDate() == sample.beginTime.getDate()) {
            // 这里计算插入点
            int index = samples.size();
            // Insert before the first sample that began earlier, keeping descending order: with
            // 18:00, 12:00, 08:00 a 10:00 sample stops at index 2. Equal begin times go after the
            // existing one, and if none is earlier the sample is appended.
            for (int i = 0; i < samples.size(); i++) {
                OLTourSample s = samples.get(i);
                if (s.beginTime.getTime() < sample.beginTime.getTime()) {
                    index = i;
                    break;
                }
            }
            samples.add(index, sample);
            if (sample.isBeginAddrValid()) {
                beginAddresses.add(index, activity.drMgr.getBeginAddr(sample.tourId));
            } else {
                beginAddresses.add(index, "");
            }
            if (sample.isEndAddrValid()) {
                int x, y;
                if (sample.endPos == null) {
                    x = 0;
                } else {
                    x = sample.endPos.x;
                }
                if (sample.endPos == null) {
                    y = 0;
                } else {
                    y = sample.endPos.y;
                }
                endAddresses.add(index, activity.drMgr.getEndAddr(sample.tourId, x, y));
            } else {
                endAddresses.add(index, "");
            }
            return true;
        }
        return false;
    }

    synchronized int getSampleCount() {
        return samples.size();
    }

    synchronized String formatTimeRange(int index) {
        OLTourSample sample = samples.get(index);
        return String.format("%s~%s", activity.timeFormat.format(sample.beginTime), activity.timeFormat.format(sample.endTime));
    }

    synchronized String formatDuration(int index) {
        OLTourSample sample = samples.get(index);
        // Total seconds are drive time plus idle time. 45 shows seconds only, 125 shows 2 minutes
        // 5 seconds, and 3725 shows 1 hour 2 minutes, because the seconds are dropped once there
        // are hours.
        int h = (sample.driveTime +sample.idlingTime) / 3600;
        int m = (sample.driveTime + sample.idlingTime) % 3600 / 60;
        int s = (sample.driveTime + sample.idlingTime) % 60;
        if (h == 0) {
            if (m == 0) {
                return String.format("%d%s", s, CommonUtil.getString(activity, R.string.Second));
            } else {
                return String.format("%d%s %d%s", m, CommonUtil.getString(activity, R.string.Minite), s, CommonUtil.getString(activity, R.string.Second));
            }
        } else {
            return String.format("%d%s %d%s",
                    h,
                    CommonUtil.getString(activity, R.string.Hour),
                    m,
                    CommonUtil.getString(activity, R.string.Minite));
        }
    }

    synchronized String formatDistance(int index) {
        OLTourSample sample = samples.get(index);
        // Whole part and two truncated decimals of driveDistance / 1000: 12345 shows as 12.34 and
        // 999 as 0.99, with nothing rounded.
        int i = sample.driveDistance / 1000;
        int j = sample.driveDistance % 1000 / 10;

        // "%02d" pads with a zero, so 5 is shown as "05" after the point.
        return String.format("%d.%02d", i, j);
    }

    synchronized String formatGasSpend(int index) {
        OLTourSample sample = samples.get(index);
        // Cost is total fuel times fuelPrice, split into the whole part and the first two
        // decimals, both truncated: 3.5 times 2.0 passes 7 and 0 to the format string.
        int i = (int)((sample.driveFuel + sample.idlingFuel) * sample.fuelPrice);
        int j = (int)(((sample.driveFuel + sample.idlingFuel) * sample.fuelPrice - i) * 100);

        return String.format(CommonUtil.getString(activity, R.string.VMDRTourGasSpendStat), i, j);
    }

    synchronized String formatGasUse(int index) {
        OLTourSample sample = samples.get(index);
        // Same whole-and-two-decimals split for total fuel, so 2.75 passes 2 and 75.
        int i = (int)(sample.driveFuel + sample.idlingFuel);
        int j = (int)((sample.driveFuel + sample.idlingFuel - i) * 100);

        return String.format(CommonUtil.getString(activity, R.string.VMDRTourGasUseStat), i, j);
    }

    synchronized String formatFuelConsumption(int index) {
        OLTourSample sample = samples.get(index);
        int i = 0;
        int j = 0;
        // A zero distance shows 0 and 0 instead of reaching the division.
        if (sample.driveDistance == 0) {
            i = 0;
            j = 0;
        } else {
            // Total fuel per unit of driveDistance, scaled by 100000: fuel 6 over distance 100000
            // gives 6 and 0.
            i = (int)((sample.driveFuel + sample.idlingFuel) / sample.driveDistance * 100000);
            j = (int)(((sample.driveFuel + sample.idlingFuel) / sample.driveDistance * 100000 - i) * 100);
        }

        return String.format(CommonUtil.getString(activity, R.string.VMDRTourGasStat), i, j);
    }

    synchronized String getBeginAddress(int index) {
        // null means the lookup has not been filled yet and shows the searching text; the empty
        // string means there is no address and shows the no-data text.
        String text = beginAddresses.get(index);
        if (text == null) {
            text = CommonUtil.getString(activity, R.string.VMDRAddressSearching);
        } else if (text.length() == 0) {
            text = CommonUtil.getString(activity, R.string.VMDRAddressNoData);
        }
        return text;
    }

    synchronized String getEndAddress(int index) {
        String text = endAddresses.get(index);
        if (text == null) {
            text = CommonUtil.getString(activity, R.string.VMDRAddressSearching);
        } else if (text.length() == 0) {
            text = CommonUtil.getString(activity, R.string.VMDRAddressNoData);
        }
        return text;
    }

    /**
     * Updates only the first sample with a matching tour id; false tells TourGroupList to try the
     * next group.
     */
    synchronized boolean setBeginAddress(OLUuid tourId, String addr) {
        for (int i = 0; i < samples.size(); i++) {
            OLTourSample sample = samples.get(i);
            if (sample.tourId.IsEqual(tourId)) {
                beginAddresses.set(i, addr);
                return true;
            }
        }

        return false;
    }

    synchronized boolean setEndAddress(OLUuid tourId, String addr) {
        for (int i = 0; i < samples.size(); i++) {
            OLTourSample sample = samples.get(i);
            if (sample.tourId.IsEqual(tourId)) {
                endAddresses.set(i, addr);
                return true;
            }
        }

        return false;
    }

    synchronized OLTourSample getSample(int index) {
        return samples.get(index);
    }

    synchronized OLTourSample findSample(OLUuid tourId) {
        for (int i = 0; i < samples.size(); i++) {
            OLTourSample sample = samples.get(i);
            if (sample.tourId.IsEqual(tourId)) {
                return sample;
            }
        }

        return null;
    }

    /**
     * Returns the tour id of the first null begin-address entry, which is the newest such tour in
     * this group, or null once every entry is filled.
     */
    synchronized OLUuid getFirstTourIdNeedingBeginAddress() {
        int i = 0;
        for (i = 0; i < beginAddresses.size(); i++) {
            String text = beginAddresses.get(i);
            if (text != null) {
                continue;
            } else {
                break;
            }
        }
        if (i == beginAddresses.size()) {
            return null;
        } else {
            OLTourSample sample = samples.get(i);
            return sample.tourId;
        }
    }

    synchronized OLUuid getFirstTourIdNeedingEndAddress() {
        int i = 0;
        for (i = 0; i < endAddresses.size(); i++) {
            String text = endAddresses.get(i);
            if (text != null) {
                continue;
            } else {
                break;
            }
        }
        if (i == endAddresses.size()) {
            return null;
        } else {
            OLTourSample sample = samples.get(i);
            return sample.tourId;
        }
    }
}
