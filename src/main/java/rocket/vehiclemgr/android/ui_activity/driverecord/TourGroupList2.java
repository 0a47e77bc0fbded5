/*
 * Lays the day groups out as one flat list, newest day first, where each group takes a header row
 * followed by one row per tour. findGroupIndex and findChildIndex turn a list position into a
 * group index and a child index, and the row getters forward to the matching DayTourGroup2.
 * Address updates and lookups by tour id try the groups in order until one answers.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import java.util.ArrayList;

class TourGroupList2
{
	final VMActivityDRSearchTour activity;

	private ArrayList<DayTourGroup2> groups;

	TourGroupList2(VMActivityDRSearchTour act) {
		this.activity = act;
		this.groups = new ArrayList<DayTourGroup2>();
	}

	/**
	 * Counts tours only, without header rows.
	 */
	int getTotalCount()
	{
		int total = 0;
		for (int i=0; i<groups.size(); ++i) { 
			total += groups.get(i).getCount();
		}
		return total;
	}

	/**
	 * For example, groups of 2 and 3 tours give 7 rows: two headers and five tours.
	 */
	int getListCount()
	{
		// 每组的标签=组的个数
		int count = groups.size();
		for (int i=0; i<groups.size(); ++i) {
			count += groups.get(i).getCount();
		}
		return count;
	}
	
	/**
	 * Gives type 0 whenever findChildIndex returns -1, which covers headers and positions past the
	 * end.
	 */
	int getItemType(int item)
	{
		// Type 0: Group
		// Type 1: Child
		int ret = 1;

		int childIndex = findChildIndex(item);
		if (childIndex == -1)
			ret = 0;
		else
			ret = 1;

		return ret;
	}

	String getDayLabel(int item) { int i = findGroupIndex(item);  return groups.get(i).getDayLabel(); }
	String getStatSummary(int item) { int i = findGroupIndex(item);  return groups.get(i).getStatSummary(); }

	void addSample(OLTourSample sample)
	{
		boolean gotAdded = false;
		// The first group from the same day takes the tour. Otherwise a new group is inserted
		// before the first group whose latest tour began earlier, keeping groups in descending
		// order.
		for (int i=0; i<groups.size() && !gotAdded; ++i) {
			gotAdded = groups.get(i).addSample(sample);
		}

		if (!gotAdded)
		{
			DayTourGroup2 ndtr = new DayTourGroup2(activity, sample);
			// 寻址插入位置，按时间降序插入
			int pos = groups.size();
			for (int i=0; i<groups.size(); ++i)
			{
				DayTourGroup2 temp = groups.get(i);
				if (temp.getBeginTime().getTime() < sample.beginTime.getTime())
				{
					pos = i;
					break;
				}
			}
			groups.add(pos, ndtr);
		}
	}

	/**
	 * Row getters expect a tour position. On a header, findChildIndex gives -1, for which
	 * ArrayList.get throws.
	 */
	String getTimeRange(int item)
	{
		int i = findGroupIndex(item);
		int j = findChildIndex(item);
		return groups.get(i).getTimeRange(j);
	}

	String getDurationText(int item)
	{
		int i = findGroupIndex(item);
		int j = findChildIndex(item);
		return groups.get(i).getDurationText(j);
	}

	String getDistanceText(int item)
	{
		int i = findGroupIndex(item);
		int j = findChildIndex(item);
		return groups.get(i).getDistanceText(j);
	}

	String getGasSpendText(int item)
	{
		int i = findGroupIndex(item);
		int j = findChildIndex(item);
		return groups.get(i).getGasSpendText(j);
	}

	String getGasUseText(int item)
	{
		int i = findGroupIndex(item);
		int j = findChildIndex(item);
		return groups.get(i).getGasUseText(j);
	}

	String getAvgFuelText(int item)
	{
		int i = findGroupIndex(item);
		int j = findChildIndex(item);
		return groups.get(i).getAvgFuelText(j);
	}

	String getBeginAddress(int item)
	{
		int i = findGroupIndex(item);
		int j = findChildIndex(item);
		return groups.get(i).getBeginAddress(j);
	}

	String getEndAddress(int item)
	{
		int i = findGroupIndex(item);
		int j = findChildIndex(item);
		return groups.get(i).getEndAddress(j);
	}

	/**
	 * Stops at the first group that holds the id; an unknown id changes nothing.
	 */
	void setBeginAddress(OLUuid id, String address)
	{
		int i = 0;
		boolean found = false;
		while ((i < groups.size()) && !found)
		{
			DayTourGroup2 group = groups.get(i);
			found = group.setBeginAddress(id, address);
			++i;
		}
	}

	void setEndAddress(OLUuid id, String address)
	{
		int i = 0;
		boolean found = false;
		while ((i < groups.size()) && !found)
		{
			DayTourGroup2 group = groups.get(i);
			found = group.setEndAddress(id, address);
			++i;
		}
	}

	OLTourSample getSample(int item)
	{
		int i = findGroupIndex(item);
		int j = findChildIndex(item);
		return groups.get(i).getSample(j);
	}

	OLTourSample findSample(OLUuid id)
	{
		OLTourSample ret = null;
		int i = 0;
		while ((i < groups.size()) && (ret == null))
		{
			DayTourGroup2 group = groups.get(i);
			ret = group.findSample(id);
			++i;
		}
		return ret;
	}

	OLUuid nextMissingBeginAddressId()
	{
		OLUuid id = null;
		int i = 0;
		while ((i < groups.size()) && (id == null))
		{
			DayTourGroup2 group = groups.get(i);
			id = group.nextMissingBeginAddressId();
			++i;
		}
		return id;
	}

	OLUuid nextMissingEndAddressId()
	{
		OLUuid id = null;
		int i = 0;
		while ((i < groups.size()) && (id == null))
		{
			DayTourGroup2 group = groups.get(i);
			id = group.nextMissingEndAddressId();
			++i;
		}
		return id;
	}
	
	// 输入的是列表项的索引
	// 输出的是对应组的索引
	private int findGroupIndex(int item)
	{
		// Returns groups.size() for a position past the end. Trace with groups of 2 and 3:
		// position 3 fails 3 <= 0 + 2, so total becomes 3; then 3 <= 3 + 3 holds, so the result is
		// group 1.
		int index = groups.size();
		int total = 0;
		for (int i=0; i<groups.size(); ++i)
		{
			DayTourGroup2 temp = groups.get(i);
			if ((item >= total) && (item <= (total + temp.getCount())))
			{
				index = i;
				break;
			}
			else
			{
				total += 1; // 组标签本身一个项目
				total += temp.getCount();
			}
		}
		return index;
	}

	// 输入的是列表项的索引
	// 输出的是对应组中组列表项的索引
	private int findChildIndex(int item)
	{
		// Trace with groups of 2 and 3: position 3 equals the second header's offset and gives -1,
		// while 4 gives 4 - 3 - 1 = 0, the group's first tour. A position past the end also gives
		// -1.
		int index = -1;

		boolean done = false;
		int temp = 0;
		for (int i=0; i<groups.size() && !done; ++i)
		{
			DayTourGroup2 t = groups.get(i);
			if (item == temp) {
				// 这是组
				done = true;
				index = -1;
			}
			else if ((item >= temp) && (item <= (temp + t.getCount())))
			{
				// 如果是第1例，-1后=0，对应于第0例。
				index = item - temp - 1;
				done = true;
			}
			else
			{
				temp += 1; // 组标签本身一个项目
				temp += t.getCount();
			}
		}

		return index;
	}
}
