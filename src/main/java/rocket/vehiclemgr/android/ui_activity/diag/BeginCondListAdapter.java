/*
 * Drives the list of diagnosis start conditions on the begin-condition edit screen, reading and
 * writing owner.startCond. Option rows are shown by CondItemHolder with a check mark on the chosen
 * one. When the value is 2 or 3, one extra row is inserted right after that option: the owner's
 * single shared CondInputHolder view, used to enter that condition's number. A click maps the
 * position back to a condition value 1–5 and redraws the list, so the row count and layout change
 * whenever the selection moves into or out of 2 or 3.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/*
 * “诊断开始条件列表”的适配器
 */
class BeginCondListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	/* 父Activity */
	final VMActivityDiagUnitEditModeBeginCond owner;

	/* 构造函数 */
	BeginCondListAdapter(VMActivityDiagUnitEditModeBeginCond parent)
	{
		this.owner = parent;
	}
	
	/* Item的视图类型 */
	@Override
	public int getItemViewType(int position)
	{
		// Type 1 is the input row, which sits directly below the selected option 2 or 3; every
		// other row is an option row of type 0.
		if ((owner.startCond == 2 && position == 2) ||
			(owner.startCond == 3 && position == 3))
			return 1;
		else
			return 0;
	}
	
	/* Item视图种类数 */
	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	/* 行数 */
	@Override
	public int getCount()
	{
		int rowCount;
		// Conditions 2 and 3 add the input row to the five option rows, giving 6; startCond 1, for
		// example, gives 5 rows.
		if (owner.startCond == 2 ||
			owner.startCond == 3)
			rowCount = 6;
		else
			rowCount = 5;

		return rowCount;
	}

	/* 获得指定位置的 Item */
	@Override
	public Object getItem(int position)
	{
		return null;
	}

	/* 获取指定位置的 Item ID */
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	/* 获取指定位置的 Item 视图 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// The input row always returns the owner's one shared view, ignoring convertView, and
		// rebinds its label and startParam text to the current condition.
		if ((owner.startCond == 2 && position == 2) ||
			(owner.startCond == 3 && position == 3))
		{
			/* 从复用的输入框控件获取视图 */
			convertView = owner.inputHelper.itemView;
			owner.inputHelper.bind(owner.startCond);
		}
		else
		{
			/* 从 Item 的视图获取其容纳器 */
			CondItemHolder holder;
			if (convertView == null)
			{
				// A new option row keeps its holder in the view tag, so recycled type-0 rows can
				// get it back without inflating again.
				holder = new CondItemHolder(owner);
				convertView = holder.itemView;
				convertView.setTag(holder);
			}
			else
			{
				holder = (CondItemHolder) convertView.getTag();
			}

			/* 计算出该 Item 对应的项目 ID */
			int showItem = 0;
			// Positions past the input row shift by one: with startCond 2, position 3 shows option
			// 3 because position 2 is the input row.
			if (owner.startCond == 2)
			{
				switch (position)
				{
				case 0:
					showItem = 1;
					break;
				case 1:
					showItem = 2;
					break;
				case 2:
					/* is inputor */
					break;
				case 3:
					showItem = 3;
					break;
				case 4:
					showItem = 4;
					break;
				case 5:
					showItem = 5;
					break;
				}
			}
			else if (owner.startCond == 3)
			{
				switch (position)
				{
				case 0:
					showItem = 1;
					break;
				case 1:
					showItem = 2;
					break;
				case 2:
					showItem = 3;
					break;
				case 3:
					/* is inputor */
					break;
				case 4:
					showItem = 4;
					break;
				case 5:
					showItem = 5;
					break;
				}
			}
			else
			{
				// With no input row, position n simply shows option n+1.
				switch (position)
				{
				case 0:
					showItem = 1;
					break;
				case 1:
					showItem = 2;
					break;
				case 2:
					showItem = 3;
					break;
				case 3:
					showItem = 4;
					break;
				case 4:
					showItem = 5;
					break;
				}
			}
			
			/* 容纳器绑定要显示的项目 */
			holder.bind(showItem);
		}

		return convertView;
	}

	/* Item 点击动作 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		/* 修改选勾项目 */
		if (owner.startCond == 2)
		{
			// Click mapping mirrors getView: the input row's position leaves startCond unchanged,
			// and with startCond 3, for example, clicking position 4 selects option 4; the list is
			// then redrawn since the row count may change.
			switch (position)
			{
			case 0:
				owner.startCond = 1;
				break;
			case 1:
				owner.startCond = 2;
				break;
			case 2:
				/* is for inputor */
				break;
			case 3:
				owner.startCond = 3;
				break;
			case 4:
				owner.startCond = 4;
				break;
			case 5:
				owner.startCond = 5;
				break;
			}
		}
		else if (owner.startCond == 3)
		{
			switch (position)
			{
			case 0:
				owner.startCond = 1;
				break;
			case 1:
				owner.startCond = 2;
				break;
			case 2:
				owner.startCond = 3;
				break;
			case 3:
				/* is for inputor */
				break;
			case 4:
				owner.startCond = 4;
				break;
			case 5:
				owner.startCond = 5;
				break;
			}
		}
		else
		{
			switch (position)
			{
			case 0:
				owner.startCond = 1;
				break;
			case 1:
				owner.startCond = 2;
				break;
			case 2:
				owner.startCond = 3;
				break;
			case 3:
				owner.startCond = 4;
				break;
			case 4:
				owner.startCond = 5;
				break;
			}
		}

		/* 更新视图 */
		this.notifyDataSetChanged();
	}
}
