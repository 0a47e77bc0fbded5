/*
 * Adapts owner.pageHelper, a flattened tree, to a list. Root rows and sub rows use two view types
 * with separate holder classes. A click toggles the row's tick through the tree and redraws the
 * whole list, so parent and child marks stay in step.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/*
 * “选择检查项目列表”的适配器
 */
class CheckItemsListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	/* 父Activity */
	final VMActivityDiagUnitEditModeCheckItems owner;

	/* 构造函数 */
	CheckItemsListAdapter(VMActivityDiagUnitEditModeCheckItems parent)
	{
		this.owner = parent;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Separate types stop the list from handing a sub row's recycled view to a root row, which
		// would make the holder casts below fail.
		return owner.pageHelper.isGroup(position) ? 0 : 1;
	}
	
	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	@Override
	public int getCount()
	{
		return owner.pageHelper.getCount();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		if (owner.pageHelper.isGroup(position))
		{
			/* 一级条目 */

			/* 从 Item 的视图获取其容纳器 */
			EditModeCheckItemHolder holder;
			// A new view stores its holder in the tag, and recycled views of the same type reuse
			// it; each holder is bound by position to the pageHelper data.
			if (convertView == null)
			{
				holder = new EditModeCheckItemHolder(owner);
				convertView = holder.view;
				convertView.setTag(holder);
			}
			else
			{
				holder = (EditModeCheckItemHolder) convertView.getTag();
			}
			
			/* 容纳器绑定要显示的项目 */
			holder.bind(position);
		}
		else
		{
			/* 二级条目 */
			
			/* 从 Item 的视图获取其容纳器 */
			EditModeCheckItemSubHolder holder;
			if (convertView == null)
			{
				holder = new EditModeCheckItemSubHolder(owner);
				convertView = holder.view;
				convertView.setTag(holder);
			}
			else
			{
				holder = (EditModeCheckItemSubHolder) convertView.getTag();
			}
			
			/* 容纳器绑定要显示的项目 */
			holder.bind(position);
		}

		return convertView;
	}

	/**
	 * Toggling a root changes all its subs, and toggling a sub can change its root, so the whole
	 * list is refreshed, not just one row.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		/* 切换选择状态 */
		owner.pageHelper.toggle(position);

		/* 更新视图 */
		this.notifyDataSetChanged();
	}
}
