/*
 * Flattens the day groups into one list of rows: each DayTourGroup contributes a header row
 * followed by its sample rows, and groups are kept newest day first. addSample offers a sample to
 * every group and creates a new group only when no group takes it. Row-based getters map a row to
 * a group and a sample index through getGroupIndex and getSampleIndex, then delegate to that
 * group's formatter. Id-based methods search the groups in order and stop at the first hit. Public
 * methods lock this list, and the nested group calls also take each group's own lock.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import java.util.ArrayList;

// 全部日期分组的列表
class TourGroupList {
    final VMActivityDRSearchTourGoogle activity;

    /**
     * Ordered by descending begin time, with each group holding a single calendar day.
     */
    private ArrayList<DayTourGroup> groups;

    TourGroupList(VMActivityDRSearchTourGoogle owner) {
        activity = owner;
        groups = new ArrayList<>();
    }

    synchronized int getSampleCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            DayTourGroup group = groups.get(i);
            count += group.getSampleCount();
        }
        return count;
    }

    /**
     * Header rows plus sample rows: groups of 2 and 3 samples give 2 + 5 = 7 rows.
     */
    synchronized int getItemCount() {
        int count = groups.size();
        for (int i = 0; i < groups.size(); i++) {
            DayTourGroup group = groups.get(i);
            count += group.getSampleCount();
        }

        return count;
    }

    /**
     * Type 0 is a header row and type 1 a sample row; getSampleIndex returns -1 for header rows
     * and also for rows past the end.
     */
    synchronized int getItemType(int row) {
        int sample = getSampleIndex(row);
        if (sample == -1) {
            return 0; // Group row
        } else {
            return 1; // Sample row
        }
    }

    /**
     * Works for a header row or any of its sample rows, since getGroupIndex maps all of them to
     * the same group.
     */
    synchronized String getGroupDate(int row) {
        int group = getGroupIndex(row);
        DayTourGroup g = groups.get(group);
        return g.formatBeginTime();
    }

    synchronized String getGroupStat(int row) {
        int group = getGroupIndex(row);
        DayTourGroup g = groups.get(group);
        return g.formatDayStat();
    }

    synchronized void addSample(OLTourSample sample) {
        boolean done = false;
        for (int i = 0; i < groups.size() && !done; i++) {
            DayTourGroup group = groups.get(i);
            done = group.tryAddSample(sample);
        }

        // No group shares the sample's day, so a new group is inserted before the first group
        // whose latest begin time is earlier, which keeps the newest day first.
        if (!done) {
            DayTourGroup group = new DayTourGroup(activity, sample);
            int index = groups.size();
            for (int i = 0; i < groups.size(); i++) {
                DayTourGroup g = groups.get(i);
                if (g.getBeginTime().getTime() < sample.beginTime.getTime()) {
                    index = i;
                    break;
                }
            }

            groups.add(index, group);
        }
    }

    /**
     * The row-based getters need a sample row below getItemCount: a header row gives sample index
     * -1, and the group's list lookup then throws.
     */
    synchronized String getTimeRange(int row) {
        int group = getGroupIndex(row);
        int sample = getSampleIndex(row);
        DayTourGroup g = groups.get(group);
        return g.formatTimeRange(sample);
    }

    synchronized String getDuration(int row) {
        int group = getGroupIndex(row);
        int sample = getSampleIndex(row);
        DayTourGroup g = groups.get(group);
        return g.formatDuration(sample);
    }

    synchronized String getDistance(int row) {
        int group = getGroupIndex(row);
        int sample = getSampleIndex(row);
        DayTourGroup g = groups.get(group);
        return g.formatDistance(sample);
    }

    synchronized String getGasSpend(int row) {
        int group = getGroupIndex(row);
        int sample = getSampleIndex(row);
        DayTourGroup g = groups.get(group);
        return g.formatGasSpend(sample);
    }

    synchronized String getGasUse(int row) {
        int group = getGroupIndex(row);
        int sample = getSampleIndex(row);
        DayTourGroup g = groups.get(group);
        return g.formatGasUse(sample);
    }

    synchronized String getFuelConsumption(int row) {
        int group = getGroupIndex(row);
        int sample = getSampleIndex(row);
        DayTourGroup g = groups.get(group);
        return g.formatFuelConsumption(sample);
    }

    synchronized String getBeginAddress(int row) {
        int group = getGroupIndex(row);
        int sample = getSampleIndex(row);
        DayTourGroup g = groups.get(group);
        return g.getBeginAddress(sample);
    }

    synchronized String getEndAddress(int row) {
        int group = getGroupIndex(row);
        int sample = getSampleIndex(row);
        DayTourGroup g = groups.get(group);
        return g.getEndAddress(sample);
    }

    /**
     * Stops at the first group whose setBeginAddress reports a match; an unknown tour id changes
     * nothing.
     */
    synchronized void setBeginAddress(OLUuid tourId, String addr) {
        boolean done = false;
        for (int i = 0; i < groups.size() && !done; i++) {
            DayTourGroup g = groups.get(i);
            done = g.setBeginAddress(tourId, addr);
        }
    }

    synchronized void setEndAddress(OLUuid tourId, String addr) {
        boolean done = false;
        for (int i = 0; i < groups.size() && !done; i++) {
            DayTourGroup g = groups.get(i);
            done = g.setEndAddress(tourId, addr);
        }
    }

    synchronized OLTourSample getSample(int row) {
        int group = getGroupIndex(row);
        int sample = getSampleIndex(row);
        DayTourGroup g = groups.get(group);
        return g.getSample(sample);
    }

    synchronized OLTourSample findSample(OLUuid tourId) {
        OLTourSample sample = null;
        for (int i = 0; i < groups.size() && sample == null; i++) {
            DayTourGroup g = groups.get(i);
            sample = g.findSample(tourId);
        }
        return sample;
    }

    /**
     * Groups are searched newest day first, so this returns the first row, in display order, whose
     * begin address is still null, or null when none remain.
     */
    synchronized OLUuid nextTourWithoutBeginAddr() {
        OLUuid tourId = null;
        for (int i = 0; i < groups.size() && tourId == null; i++) {
            DayTourGroup g = groups.get(i);
            tourId = g.getFirstTourIdNeedingBeginAddress();
        }

        return tourId;
    }

    synchronized OLUuid nextTourWithoutEndAddr() {
        OLUuid tourId = null;
        for (int i = 0; i < groups.size() && tourId == null; i++) {
            DayTourGroup g = groups.get(i);
            tourId = g.getFirstTourIdNeedingEndAddress();
        }

        return tourId;
    }

    /**
     * Each group covers the rows from base to base plus its sample count, inclusive. With groups
     * of 2 and 3 samples, row 4 skips group 0 (rows 0 to 2), base becomes 3, and the row falls in
     * group 1 (rows 3 to 6). A row past the end returns groups.size().
     */
    private int getGroupIndex(int row) {
        int group = 0;
        int base = 0;
        for (group = 0; group < groups.size(); group++) {
            DayTourGroup g = groups.get(group);
            if (row >= base && row <= base + g.getSampleCount()) {
                break;
            }
            base += (1 + g.getSampleCount());
        }

        return group;
    }

    /**
     * Same walk as getGroupIndex: the row at base is the header, and each later row maps to row
     * minus base minus 1, so row 4 in that example gives sample 0 of group 1.
     */
    private int getSampleIndex(int row) {
        int base = 0;
        for (int i = 0; i < groups.size(); i++) {
            DayTourGroup g = groups.get(i);
            if (row == base) {
                return -1; // group row.
            } else if (row >= base && row <= base + g.getSampleCount()) {
                return (row - base - 1);
            }

            base += (1 + g.getSampleCount());
        }

        return -1;
    }
}
