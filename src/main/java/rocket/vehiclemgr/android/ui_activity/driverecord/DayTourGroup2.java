/*
 * Holds the tours that start on one calendar day, newest first, for the grouped tour list. Three
 * lists run in parallel with one entry per tour at the same index: the samples and the begin and
 * end address texts, so every insertion adds to all three at one position. Address entries are
 * filled from drMgr when a tour is added and can later be replaced by setBeginAddress or
 * setEndAddress. A null entry is what nextMissingBeginAddressId and nextMissingEndAddressId report
 * as still needing a lookup. Row text getters take a child index within this group.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.Date;

class DayTourGroup2
{
	final VMActivityDRSearchTour activity;

	/**
	 * Never empty after construction, so index 0 always exists and holds the latest tour of the
	 * day.
	 */
	private ArrayList<OLTourSample> samples;
	/**
	 * Stores whatever drMgr returns as is: null marks a pending lookup, and an empty string marks
	 * a known missing address.
	 */
	private ArrayList<String> beginAddresses;
	private ArrayList<String> endAddresses;

	DayTourGroup2(VMActivityDRSearchTour act,OLTourSample sample)
	{
		this.activity = act;
		this.samples = new ArrayList<OLTourSample>();
		this.beginAddresses = new ArrayList<String>();
		this.endAddresses = new ArrayList<String>();
		samples.add(sample);

		if (sample.isBeginAddrValid()) {
			String beginAddr = activity.drMgr.getBeginAddr(sample.tourId);
			beginAddresses.add(beginAddr);
		} else {
			beginAddresses.add("");
		}

		if (sample.isEndAddrValid()) {
			// A missing end position is sent to drMgr as 0, 0.
			int endAddrPosX = 0;
			int endAddrPosY = 0;
			if (sample.endPos != null) {
				endAddrPosX = sample.endPos.x;
				endAddrPosY = sample.endPos.y;
			}
			String endAddr = activity.drMgr.getEndAddr(sample.tourId, endAddrPosX, endAddrPosY);
			endAddresses.add(endAddr);
		} else {
			endAddresses.add("");
		}
	}

	String getDayLabel() {
		OLTourSample sample = samples.get(0);
		return activity.dayFormat.format(sample.beginTime);
	}

	String getStatSummary()
	{
		String fmt = rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.VMDRTourDayStatFormatter);
		return String.format(fmt, samples.size());
	}

	Date getBeginTime() { return samples.get(0).beginTime; }

	//返回true，如果加入了记录。
	//返回false，没有加入记录
	boolean addSample(OLTourSample sample)
	{
		boolean gotAdded = false;

		// Same day means equal year, month and day of month from the deprecated Date getters,
		// which read the default time zone. A tour from another day leaves the group unchanged and
		// returns false, so the caller can try the next group.
		OLTourSample sample0 = samples.get(0);
		if ((sample0.beginTime.getYear() == sample.beginTime.getYear())
			&& (sample0.beginTime.getMonth() == sample.beginTime.getMonth())
			&& (sample0.beginTime.getDate() == sample.beginTime.getDate()))
		{
			gotAdded = true;

			// 寻址插入位置，按降序插入
			int pos = samples.size();
			// Inserts before the first tour that began strictly earlier, which keeps descending
			// order. For example, existing begin times 18:00 and 12:00 with a new 15:00 give pos
			// 1, and a tie goes after the existing tour.
			for (int i=0; i<samples.size(); ++i)
			{
				OLTourSample temp = samples.get(i);
				if (temp.beginTime.getTime() < sample.beginTime.getTime())
				{
					pos = i;
					break;
				}
			}

			samples.add(pos, sample);//在指定位置插入对象
			// Address entries go in at the same pos so they stay aligned with samples.
			if (sample.isBeginAddrValid()) {
				String beginAddr = activity.drMgr.getBeginAddr(sample.tourId);
				beginAddresses.add(pos, beginAddr);
			} else {
				beginAddresses.add(pos, "");
			}

			if (sample.isEndAddrValid()) {
				int endAddrPosX = 0;
				int endAddrPosY = 0;
				if (sample.endPos != null) {
					endAddrPosX = sample.endPos.x;
					endAddrPosY = sample.endPos.y;
				}
				String endAddr = activity.drMgr.getEndAddr(sample.tourId, endAddrPosX, endAddrPosY);
				endAddresses.add(pos, endAddr);
			} else {
				endAddresses.add(pos, "");
			}
		}

		return gotAdded;
	}

	int getCount() { return samples.size(); }

	String getTimeRange(int i)
	{
		OLTourSample sample = samples.get(i);
		return String.format("%s~%s",
			activity.timeFormat.format(sample.beginTime),
			activity.timeFormat.format(sample.endTime));
	}

	String getDurationText(int i)
	{
		OLTourSample sample = samples.get(i);
		// Total seconds count driving plus idling. For example, 3725 gives hour 1, min 2, sec 5
		// and is shown as hours and minutes only, while 125 gives 2 minutes 5 seconds.
		int hour = (sample.driveTime + sample.idlingTime) / 3600;
		int min = ((sample.driveTime + sample.idlingTime) % 3600) / 60;
		int sec = (sample.driveTime + sample.idlingTime) % 60;

		if (hour == 0) {
			if (min == 0)
				return String.format("%d%s", sec, rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.Second));
			else
				return String.format("%d%s %d%s", min, rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.Minite),
					sec, rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.Second));
		} else {
			return String.format("%d%s %d%s", hour, rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.Hour),
				min, rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.Minite));
		}
	}

	String getDistanceText(int i)
	{
		OLTourSample sample = samples.get(i);
		// Whole thousands go before the point, then the remainder's hundreds and tens as two
		// truncated digits. For example, 12345 gives 12.34 and 1005 gives 1.00.
		int travelDist = sample.driveDistance / 1000;
		int travelDistNeibor = (sample.driveDistance % 1000) / 10;
		String string_travelDistNeibor = "";
		if(travelDistNeibor < 10)
			string_travelDistNeibor = "0" + travelDistNeibor;
		else
			string_travelDistNeibor = "" + travelDistNeibor;
		return String.format("%d.%s", travelDist, string_travelDistNeibor);
	}

	String getGasSpendText(int i)
	{
		OLTourSample sample = samples.get(i);
		// Cost is fuel times price, split into an integer part and two truncated fractional digits
		// for the format string.
		int spend = (int)((sample.driveFuel + sample.idlingFuel) * sample.fuelPrice);
		float spendPoint = (sample.driveFuel + sample.idlingFuel) * sample.fuelPrice - spend;
		String fmt = rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.VMDRTourGasSpendStat);
		return String.format(fmt, spend, (int)(100 * spendPoint));
	}
	String getGasUseText(int i)
	{
		OLTourSample sample = samples.get(i);
		// Uses the same integer and two-digit split as the cost, applied to the fuel amount alone.
		int use = (int)((sample.driveFuel + sample.idlingFuel));
		float usePoint = sample.driveFuel + sample.idlingFuel - use;
		String fmt = rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.VMDRTourGasUseStat);
		return String.format(fmt, use, (int)(100 * usePoint));
	}

	String getAvgFuelText(int i)
	{
		OLTourSample sample = samples.get(i);
		int avg = 0;
		int avgPointNeibor = 0;
		// A zero distance shows 0 and 0 instead of dividing by zero.
		if (sample.driveDistance == 0) {
			avg = 0;
			avgPointNeibor = 0;
		} else {
			// Fuel per unit of distance, scaled by 100000 and split like the other values. For
			// example, fuel 6 over distance 100000 gives 6 and 0.
			avg = (int)((sample.driveFuel + sample.idlingFuel)/sample.driveDistance*100000);
			avgPointNeibor = (int)(((sample.driveFuel + sample.idlingFuel)/sample.driveDistance*100000 - avg) * 100);
		}
		String fmt = rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.VMDRTourGasStat);
		return String.format(fmt, avg, avgPointNeibor);
	}

	String getBeginAddress(int i)
	{
		String ret = beginAddresses.get(i);
		if (ret == null) {
			// 正在搜索中
			ret = rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.VMDRAddressSearching);
		} else if (ret.length() == 0) {
			// 填充为：未能获取地址
			ret = rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.VMDRAddressNoData);
		}
		return ret;
	}

	String getEndAddress(int i)
	{
		String ret = endAddresses.get(i);
		if (ret == null) {
			// 正在搜索中
			ret = rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.VMDRAddressSearching);
		} else if (ret.length() == 0) {
			// 填充为：未能获取地址
			ret = rocket.vehiclemgr.android.CommonUtil.getString(activity, R.string.VMDRAddressNoData);
		}
		return ret;
	}

	// returns true:for success. false if failed.
	boolean setBeginAddress(OLUuid id, String address)
	{
		// Only the first sample with a matching id is updated. False means no tour here has the
		// id, which TourGroupList2 uses to move on to the next group.
		boolean ret = false;
		for (int i=0; i<samples.size(); ++i)
		{
			OLTourSample temp = samples.get(i);
			if (temp.tourId.IsEqual(id))
			{
				// 搜索结束，直接缓存
				beginAddresses.set(i, address);
				ret = true;
				break;
			}
		}
		return ret;
	}

	// returns true:for success. false if failed.
	boolean setEndAddress(OLUuid id, String address)
	{
		boolean ret = false;
		for (int i=0; i<samples.size(); ++i)
		{
			OLTourSample temp = samples.get(i);
			if (temp.tourId.IsEqual(id))
			{
				// 搜索结束，直接缓存
				endAddresses.set(i, address);
				ret = true;
				break;
			}
		}
		return ret;
	}

	OLTourSample getSample(int i)
	{
		return samples.get(i);
	}

	OLTourSample findSample(OLUuid id)
	{
		// Returns null when no tour here has the id.
		OLTourSample ret = null;
		for (int index=0; index< samples.size(); ++index)
		{
			OLTourSample temp = samples.get(index);
			if (temp.tourId.IsEqual(id))
			{
				ret = temp;
				break;
			}
		}
		return ret;
	}

	OLUuid nextMissingBeginAddressId()
	{
		// Scans in list order, so the newest tour lacking a begin address comes first. Returns
		// null once every entry is set, counting empty strings as set.
		int i=0;
		for (i=0; i<beginAddresses.size(); ++i)
			if (beginAddresses.get(i) == null)
				break;
		return (i == beginAddresses.size()) ? null : samples.get(i).tourId;
	}

	OLUuid nextMissingEndAddressId()
	{
		int i=0;
		for (i=0; i<endAddresses.size(); ++i)
			if (endAddresses.get(i) == null)
				break;
		return (i == endAddresses.size()) ? null : samples.get(i).tourId;
	}
}
