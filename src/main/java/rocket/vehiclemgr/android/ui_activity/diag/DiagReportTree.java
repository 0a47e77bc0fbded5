/*
 * Groups diagnosis reports into day sections for a list, and maps flat list positions to a section
 * header or a report inside it. addReport offers a report to each existing ReportDayGroup in
 * order. If none accepts it, a new group is inserted so that groups run from latest to earliest
 * begin time. Each group takes one header position plus one per report. The text getters turn a
 * position into group and child indexes, then ask that group for formatted text.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import com.syrozo.obd_logic_frame.mgr_diag.OLDiagReportInfo;

import java.util.ArrayList;

class DiagReportTree 
{
	/* 父Activity */
	final VMActivityDiagReportsSearch owner;

	///////////////////////////////////////////////////
	
	/* 一级条目列表 */
	private ArrayList<ReportDayGroup> groups;
	
	///////////////////////////////////////////////////
	
	DiagReportTree(VMActivityDiagReportsSearch owner)
	{
		this.owner = owner;

		this.groups = new ArrayList<ReportDayGroup>();
	}
	
	///////////////////////////////////////////////////
	
	/*
	 * 获取报告总数
	 */
	int getTotalCount()
	{
		// Counts reports only, leaving out headers, unlike getItemCount.
		int count = 0;

		/* 加上每个一级条目下的二级条目 */
		for (int i = 0; i < groups.size(); i++)
			count += groups.get(i).getSize();
		
		return count;
	}
	
	/*
	 * 获取视图总数
	 */
	int getItemCount()
	{
		/* 一级条目的数量 */
		int count = groups.size();

		/* 加上每个一级条目下的二级条目 */
		for (int i = 0; i < groups.size(); i++)
			count += groups.get(i).getSize();
		
		// Headers plus reports; groups of 2 and 3 reports give 7 rows.
		return count;
	}
	
	/*
	 * 获取指定位置的视图类型
	 */
	int getViewType(int position)
	{
		int i = findChildIndex(position);
		// Type 0 is a section header, type 1 a report row.
		return  (i == -1) ? 0 : 1;
	}
	
	/*
	 * 获取一级条目的标题
	 */
	String getSectionTitle(int position)
	{
		int i = findGroupIndex(position);
		
		return groups.get(i).formatDay();
	}
	
	/*
	 * 获取一级条目的副标题
	 */
	String getSectionDesc(int position)
	{
		int i = findGroupIndex(position);
		
		return groups.get(i).getCountText();
	}
	
	/*
	 * 添加诊断报告
	 */
	void addReport(OLDiagReportInfo report)
	{
		/*
		 * 先看看是否能加到现有的一级条目中
		 */
		boolean addOk = false;
		for (int i = 0; i < groups.size(); i++)
		{
			// The first group whose addReport returns true keeps the report, and later groups are
			// not tried.
			addOk = groups.get(i).addReport(report);
			if (addOk)
				break;
		}
		
		/*
		 * 如果没有添加成功，就创建一个新的一级条目，并添加进去
		 */
		if (!addOk)
		{
			/* 创建一个新的一级条目 */
			ReportDayGroup newGroup = new ReportDayGroup(owner, report);
			
			/* 按照诊断时间从晚到早进行时间排序 */
			int addBeforeIdx = groups.size();
			for (int i = 0; i < groups.size(); i++)
			{
				long lt = groups.get(i).getBeginTime().getTime();
				long rt = report.beginTime.getTime();
				// The new group goes before the first group that began earlier than this report,
				// or at the end if there is none; with groups beginning at 10:00 and 8:00, a 9:00
				// report lands at index 1.
				if (lt < rt)
				{
					addBeforeIdx = i;
					break;
				}
			}
			
			/* 添加到列表中 */
			groups.add(addBeforeIdx, newGroup);
		}
	}
	
	/*
	 * 获取诊断报告项的一级标题文字
	 */
	String getReportTime(int position)
	{
		int groupIndex = findGroupIndex(position);
		int childIndex = findChildIndex(position);

		return groups.get(groupIndex).formatBeginTime(childIndex);
	}
	
	/*
	 * 获取诊断报告项的二级标题文字
	 */
	String getReportSpendTime(int position)
	{
		int groupIndex = findGroupIndex(position);
		int childIndex = findChildIndex(position);

		return groups.get(groupIndex).formatSpendTime(childIndex);
	}
	
	/*
	 * 获取诊断报告项的三级标题文字
	 */
	String getReportStatus(int position)
	{
		int groupIndex = findGroupIndex(position);
		int childIndex = findChildIndex(position);
		
		return groups.get(groupIndex).getStatusText(childIndex);
	}
	
	/*
	 * 获取诊断报告
	 */
	OLDiagReportInfo getReport(int position)
	{
		int groupIndex = findGroupIndex(position);
		int childIndex = findChildIndex(position);
		
		return groups.get(groupIndex).getReport(childIndex);
	}
	
	/*
	 * 查找指定视图位置对应的一级条目索引号
	 */
	private int findGroupIndex(int position)
	{
		int i;
		int count = 0;
		for (i = 0; i < groups.size(); i++)
		{
			ReportDayGroup group = groups.get(i);
			// A group spans count through count+size inclusive, with its header at count; sizes 2
			// and 1 cover positions 0–2 and 3–4.
			if (position >= count && position <= count + group.getSize())
				return i;
			else
				count = count + 1 + group.getSize();
		}

		// A position past the end returns groups.size().
		return i;
	}

	/*
	 * 查找指定视图位置对应的二级条目索引号
	 */
	private int findChildIndex(int position)
	{
		int count = 0;
		for (int i = 0; i < groups.size(); i++)
		{
			ReportDayGroup group = groups.get(i);
			// A header position gives -1; in the example above, position 4 gives child 0 of group
			// 1.
			if (position == count)
			{
				return -1;
			}
			else if (position >= count && position <= count + group.getSize())
				return position - count - 1;
			else
				count = count + 1 + group.getSize();
		}
		
		return -1;
	}
}
