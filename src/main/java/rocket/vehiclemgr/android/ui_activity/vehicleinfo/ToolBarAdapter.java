/*
 * Base list adapter for the editing toolbars. Subclasses fill parallel icons, labels and commands
 * arrays, and getView draws each cell from icons and labels. A tap forwards commands[position] to
 * the host edit view's runToolAction. setFullScreen swaps cell 0 between enter full screen (25)
 * and exit full screen (26).
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class ToolBarAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	final UnitEditListSwitcher host;
	/**
	 * All three arrays stay null until a subclass constructor sets them, and they must share one
	 * length; getCount uses icons.length.
	 */
	protected int[] icons = null;
	protected int[] labels = null;
	protected int[] commands = null;
	protected boolean fullScreen = false;

	ToolBarAdapter(UnitEditListSwitcher host) {
		super();
		this.host = host;
	}

	/**
	 * Returns early when the state is unchanged, avoiding a redundant refresh; otherwise it
	 * rewrites cell 0 of the subclass's arrays in place.
	 */
	void setFullScreen(boolean isFullScreen) {
		if (fullScreen == isFullScreen)
			return;

		fullScreen = isFullScreen;
		if (isFullScreen) {
			icons[0] = R.drawable.selector_mb_toolbar_fullscreen_exit;
			labels[0] = R.string.VMVIEditToolBar_ExitFullScreenCell;
			commands[0] = 26;
		} else {
			icons[0] = R.drawable.selector_mb_toolbar_fullscreen;
			labels[0] = R.string.VMVIEditToolBar_FullScreenCell;
			commands[0] = 25;
		}
		notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The tapped position indexes commands directly, so the arrays' order defines what each
		// cell does.
		host.edit.runToolAction(commands[position]);
	}

	@Override
	public int getItemViewType(int position) {
		// With a single view type, any recycled view has a CellHolder in its tag.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed as objects; the position doubles as the id.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CellHolder holder;

		// A new cell is inflated and its holder cached in the tag; a recycled cell reuses that
		// holder.
		if (convertView == null) {
			holder = new CellHolder(host);
			convertView = host.edit.inflater.inflate(
					R.layout.list_item_mb_edit_tool_bar, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (CellHolder) convertView.getTag();
		}

		holder.icon.setImageResource(icons[position]);
		holder.title.setText(labels[position]);

		return convertView;
	}
}
