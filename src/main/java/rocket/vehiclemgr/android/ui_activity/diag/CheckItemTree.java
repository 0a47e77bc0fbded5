/*
 * Builds a flattened two-level tree of monitor items that can still be added as check items, and
 * tracks which rows the user has ticked. The constructor queries the diag manager twice per level,
 * once to count and once to fill. Both passes skip roots whose sub items are all stored in
 * owner.dashBoard.checkItems, and sub items already stored there, so the arrays fill exactly only
 * if both passes apply the same filter to the same checkItems. In list positions, each root is
 * followed by its remaining sub items. commitSelection passes each root with any tick, together
 * with its ticked sub ids, to the dashboard.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

class CheckItemTree
{
	/* 父Activity */
	final VMActivityDiagUnitEditModeCheckItems owner;
		
	///////////////////////////////////////////////////
	/* 一级条目 */

	/* 一级条目项目的ID值列表 */
	private int[] itemIds;
	
	/* 一级条目项目的文字值 */
	private String[] titles;
	
	/* 一级条目的选择状态 */
	private boolean[] groupSelected;
	
	///////////////////////////////////////////////////
	/* 二级条目 */

	/* 二级条目的项目ID值列表 */
	private int[][] subItemIds;
	
	/* 二级条目的项目文字值 */
	private String[][] subTitles;
	
	/* 二级条目的选择状态 */
	private boolean[][] subSelected;

	///////////////////////////////////////////////////
	
	CheckItemTree(VMActivityDiagUnitEditModeCheckItems owner)
	{
		this.owner = owner;

		/* 创建一个监控项目 */
		OLMonitorItem monitorItem = new OLMonitorItem();
		
		/* 计算一级项目数量 */
		int rootCount = countRootItems(monitorItem);
		
		/* 创建列表 */
		this.itemIds = new int[rootCount];
		// The six arrays are parallel by root index; the inner sub arrays are sized per root in
		// the loop below.
		this.subItemIds = new int[rootCount][];
		this.titles = new String[rootCount];
		this.subTitles = new String[rootCount][];
		this.groupSelected = new boolean[rootCount];
		this.subSelected = new boolean[rootCount][];
		
		/* 填充一级项目数据 */
		fillRootItems(monitorItem);

		/* 初始化二级项目 */
		for (int i = 0; i < itemIds.length; i++)
		{
			// This count must equal what fillSubItems later writes for the same root, or that fill
			// would run past the array or leave trailing nulls.
			int subCount = countSubItems(monitorItem, itemIds[i]);
			subItemIds[i] = new int[subCount];
			subTitles[i] = new String[subCount];
			subSelected[i] = new boolean[subCount];
		}
		
		/* 填充二级项目数据 */
		fillSubItems(monitorItem);
	}
	
	/*
	 * 查询指定的一级条目和其二级条目，是否有任意选择项
	 */
	private boolean isAnySelected(int i)
	{
		// A root counts as selected if its own flag is set or at least one of its subs is ticked;
		// the loop stops at the first tick, so j below the length means one was found.
		boolean ret = groupSelected[i];
		if (!ret)
		{
			int j = 0;
			for (j = 0; j < subSelected[i].length; j++)
			{
				if (subSelected[i][j])
					break;
			}
			if (j != subSelected[i].length)
				ret = true;
		}
		
		return ret;
	}
	
	/*
	 * 提交选择的检查项目
	 */
	void commitSelection()
	{
		/* 计算一级条目选择数量 */
		int count = 0;
		// The first pass only counts qualifying roots to size the result arrays; the second pass
		// fills them in the same order.
		for (int i = 0; i < groupSelected.length; i++)
		{
			if (isAnySelected(i))
				count++;
		}
		
		/* 创建存储结构 */
		int[] rtRootItemIds = new int[count];
		int[][] rtSubItemIds = new int[count][];
		
		/* 填充结构 */
		count = 0;
		for (int i = 0; i < groupSelected.length; i++)
		{
			if (isAnySelected(i))
			{
				/* 填充该一级条目 */
				rtRootItemIds[count] = itemIds[i];
				
				/* 检索出全部选择的二级条目数量 */
				int subCount = 0;
				// A root with no ticked subs, such as a ticked root that has zero sub items, gets
				// an empty sub id array.
				for (int j = 0; j < subSelected[i].length; j++)
				{
					if (subSelected[i][j])
						subCount++;
				}
				
				/* 创建列表 */
				rtSubItemIds[count] = new int[subCount];
				
				/* 填充二级条目 */
				subCount = 0;
				for (int j = 0; j < subSelected[i].length; j++)
				{
					if (subSelected[i][j])
					{
						rtSubItemIds[count][subCount] = subItemIds[i][j];
						subCount++;
					}
				}
				
				count++;
			}
		}
		
		// Root ids and sub id arrays are index-aligned: rtSubItemIds[k] holds the ticked subs of
		// rtRootItemIds[k].
		this.owner.dashBoard.AddSeledRootItemIds(rtRootItemIds, rtSubItemIds);
	}

	/*
	 * 获取视图总数
	 */
	int getCount()
	{
		// Row count is the roots plus all their sub rows; roots with 3 and 0 subs give 5 rows.
		int count = itemIds.length;

		/* 加上每个一级条目下的二级条目 */
		for (int i = 0; i < itemIds.length; i++)
			count += subItemIds[i].length;
		
		return count;
	}
	
	/*
	 * 获取指定行的标题
	 */
	String getItemTitle(int position)
	{
		int groupIndex = findGroupIndex(position);
		int childIndex = findSubIndex(position);
		
		// A child index of -1 from findSubIndex marks a root row.
		if (childIndex == -1)
			return titles[groupIndex];
		else
			return subTitles[groupIndex][childIndex];
	}
	
	/*
	 * 获取指定行的选择状态
	 */
	boolean isChecked(int position)
	{
		int groupIndex = findGroupIndex(position);
		int childIndex = findSubIndex(position);
		
		if (childIndex == -1)
			return groupSelected[groupIndex];
		else
			return subSelected[groupIndex][childIndex];
	}
	
	/*
	 * 修改指定行的选择状态
	 */
	void toggle(int position)
	{
		int groupIndex = findGroupIndex(position);
		int childIndex = findSubIndex(position);
		
		// Ticking or unticking a root sets every one of its subs to the same state.
		if (childIndex == -1)
		{
			/* 更改一级条目的选择状态 */
			groupSelected[groupIndex] = !groupSelected[groupIndex];
			
			/* 设置其二级条目的选择状态 */
			for (int i = 0; i < subSelected[groupIndex].length; i++)
				subSelected[groupIndex][i] = groupSelected[groupIndex];
		}
		else
		{
			/* 更改二级条目的选择状态 */
			subSelected[groupIndex][childIndex] = !subSelected[groupIndex][childIndex];
			
			/* 检索所有二级条目，如果它们的状态全部一致，设置其父级节点的状态 */
			boolean sameState = true;
			// After a sub toggle, the root flag follows only when all subs now agree; with mixed
			// states it keeps its old value, while isAnySelected still counts the root through its
			// ticked subs.
			for (int i = 0; i < subSelected[groupIndex].length; i++)
			{
				if (subSelected[groupIndex][childIndex] != subSelected[groupIndex][i])
					sameState = false;
			}
			if (sameState)
				groupSelected[groupIndex] = subSelected[groupIndex][childIndex];
		}
	}
	
	/*
	 * 返回指定的位置是否属于一级条目
	 */
	boolean isGroup(int position)
	{
		int childIndex = findSubIndex(position);
		return (childIndex == -1);
	}
	
	///////////////////////////////////////////////////
	/* 内部功能函数 */

	/*
	 * 查找指定视图位置对应的一级条目索引号
	 */
	private int findGroupIndex(int position)
	{
		int count = 0;
		for (int i = 0; i < itemIds.length; i++)
		{
			// Each root occupies 1 + sub-count positions; roots with 2 and 1 subs span positions
			// 0–2 and 3–4, so position 4 belongs to root 1.
			if (position >= count && position < count + 1 + subItemIds[i].length)
				return i;
			else
				count = count + 1 + subItemIds[i].length;
		}

		// A position outside every block falls back to root 0.
		return 0;
	}

	/*
	 * 查找指定视图位置对应的二级条目索引号
	 */
	private int findSubIndex(int position)
	{
		int count = 0;
		for (int i = 0; i < itemIds.length; i++)
		{
			if (position == count)
			{
				return -1;
			}
			else if (position > count && position < count + 1 + subItemIds[i].length)
			{
				// Offset inside the root's block, minus the root row itself; in the example above,
				// position 4 gives sub index 0 of root 1.
				return position - count - 1;
			}
			else
			{
				count = count + 1 + subItemIds[i].length;
			}
		}
		
		return -1;
	}
	
	/*
	 * 计算一级项目数量
	 */
	private int countRootItems(OLMonitorItem monitorItem)
	{
		int rootCount = 0;

		/* 获取数据管理 */
		OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
		OLMgrDiag olMgrDiag = olMgrCtrl.mMgrDiag;
		
		/* 遍历所有一级项目，查看是否存在未在检查项目内存中的项目或子项目未完全加入到内存的一级项目 */
		int rootCountAll = olMgrDiag.GetRawModeMonitorItemCnt();
		for (int i = 0; i < rootCountAll; i++)
		{
			/* 获取该一级条目对应的根监控项目 */
			olMgrDiag.GetRawModeMonitorItemByItemIdx(i, monitorItem);
			
			/* 查看其是否已经在内存检查项目的集合内 */
			if (!isItemIncomplete(monitorItem.itemId))
				continue;
			
			rootCount++;
		}
		
		return rootCount;
	}
	
	/*
	 * 填充一级项目数据
	 */
	private void fillRootItems(OLMonitorItem monitorItem)
	{
		/* 获取控制器 */
		OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
		OLMgrDiag olMgrDiag = olMgrCtrl.mMgrDiag;
		
		/* 遍历所有一级项目 */
		int rootItemIdx = 0;
		int rootCountAll = olMgrDiag.GetRawModeMonitorItemCnt();
		// monitorItem is a shared out-parameter that each lookup overwrites, so its fields are
		// copied out right away.
		for (int i = 0; i < rootCountAll; i++)
		{
			/* 获取该一级项目 */
			olMgrDiag.GetRawModeMonitorItemByItemIdx(i, monitorItem);
			
			/* 查看其是否已经在内存检查项目的集合内 */
			if (!isItemIncomplete(monitorItem.itemId))
				continue;
			
			/* 复制项目的数据从选择临时内存到本界面内存 */
			itemIds[rootItemIdx] = monitorItem.itemId;
			titles[rootItemIdx] = monitorItem.title;
			groupSelected[rootItemIdx] = false;
			
			rootItemIdx++;
		}
	}
	
	/*
	 * 计算指定根监控项目下的子级项目数量
	 */
	private int countSubItems(OLMonitorItem monitorItem, int rootItemId)
	{
		int subCount = 0;
		
		/* 获取控制器 */
		OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
		OLMgrDiag olMgrDiag = olMgrCtrl.mMgrDiag;
		
		/* 遍历该一级条目的所有二级条目，查看是否存在未在检查项目内存中的二级项目 */
		int subItemCnt = olMgrDiag.GetRawModeMonitorSubItemCntByItemId(rootItemId);
		// Sub items already stored under this root are skipped, so only addable ones are counted.
		for (int j = 0; j < subItemCnt; j++)
		{
			/* 获取该二级条目 */
			olMgrDiag.GetRawModeMonitorSubItemByItemIdAndSubItemIdx(rootItemId, j, monitorItem);
			
			/* 查看其是否已经在内存检查项目的集合内 */
			if (containsSubItem(rootItemId, monitorItem.itemId))
				continue;
			
			subCount++;
		}
		
		return subCount;
	}
	
	/*
	 * 填充二级项目数据
	 */
	private void fillSubItems(OLMonitorItem monitorItem)
	{
		/* 获取控制器 */
		OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
		OLMgrDiag olMgrDiag = olMgrCtrl.mMgrDiag;
		
		/* 遍历所有一级项目，根据其ID加载其子级监控项 */
		int rootCountAll = itemIds.length;
		for (int i = 0; i < rootCountAll; i++)
		{
			/* 循环装载其子级项目数据 */
			int subItemCount = 0;
			// Same filter as countSubItems, so subItemCount ends equal to the length sized in the
			// constructor.
			int subCountAll = olMgrDiag.GetRawModeMonitorSubItemCntByItemId(itemIds[i]);
			for (int j = 0; j < subCountAll; j++)
			{
				/* 从控制器获取监控项的信息 */
				olMgrDiag.GetRawModeMonitorSubItemByItemIdAndSubItemIdx(itemIds[i], j, monitorItem);
				
				/* 查看其是否已经在内存检查项目的集合内 */
				if (containsSubItem(itemIds[i], monitorItem.itemId))
					continue;
				
				/* 赋值给二级条目 */
				subItemIds[i][subItemCount] = monitorItem.itemId;
				subTitles[i][subItemCount] = monitorItem.title;
				subSelected[i][subItemCount] = false;

				subItemCount++;
			}
		}
	}

	/*
	 * 判断一级项目是否不在检查项目内存中，或其子项目未全部加入
	 */
	private boolean isItemIncomplete(int itemId)
	{
		/* 获取数据管理 */
		OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
		// Incomplete means the root is missing from checkItems, or its stored sub list length
		// differs from the manager's count; 2 stored out of 4 counts as incomplete.
		OLMgrDiag olMgrDiag = olMgrCtrl.mMgrDiag;

		/* 查找内存检查项目中，是否存在该一级项目 */
		int rootItemIdx = findCheckItemIndex(itemId);
	
		/* 如果没有或子项目只添加了部分子项目，就认为是不完整 */
		if (rootItemIdx == -1 ||
			owner.dashBoard.checkItems[rootItemIdx].subItems.length != olMgrDiag.GetRawModeMonitorSubItemCntByItemId(itemId))
			return true;
		else 
			return false;
	}
	
	/*
	 * 查看检查项目内存中是否存在指定的监控项
	 */
	private boolean containsSubItem(int rootItemId, int subItemId)
	{
		int rootItemIdx = findCheckItemIndex(rootItemId);
		
		/* 检查是否已经存在该子项目 */
		if (rootItemIdx != -1)
		{
			// Linear search; i reaching subItemCnt means the sub id was not found.
			int subItemCnt = owner.dashBoard.checkItems[rootItemIdx].subItems.length;
			int i = 0;
			for (i = 0; i < subItemCnt; i ++)
			{
				if (subItemId == owner.dashBoard.checkItems[rootItemIdx].subItems[i])
					break;
			}
			return (i != subItemCnt);
		}
		else
		{
			/* 如果不存在这个根项目，更不存在该子项目，直接返回不存在 */
			return false;
		}
	}
	
	/*
	 * 检索检查项目内存中指定的监控项的索引号
	 */
	private int findCheckItemIndex(int itemId)
	{
		// Gives the index of the first checkItems entry with this id, or -1 when there is none or
		// the list is empty.
		int rootItemIdx = -1;

		/* 如果内存没有内容，可以直接返回 */
		if (owner.dashBoard.checkItems.length == 0)
			return -1;
		
		/* 遍历查看内存中是否已经存在该一级条目 */
		int i = 0;
		for (i = 0; i < owner.dashBoard.checkItems.length; i++)
		{
			if (owner.dashBoard.checkItems[i].itemId == itemId)
				break;
		}
		
		/* 如果找到了这个项目，就认为是存在，并设定索引号 */
		if (i != owner.dashBoard.checkItems.length)
			rootItemIdx = i;
		else
			rootItemIdx = -1;
		
		return rootItemIdx;
	}
}
