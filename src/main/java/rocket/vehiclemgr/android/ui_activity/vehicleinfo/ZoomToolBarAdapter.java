/*
 * Toolbar for zooming a meter, with six cells. Its getView highlights the zoom cell that matches
 * the host's selected tab.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;
import android.view.ViewGroup;

import fji.feop.fdsnvs.R;

class ZoomToolBarAdapter extends ToolBarAdapter {

	final UnitEditListSwitcher host;

	ZoomToolBarAdapter(UnitEditListSwitcher host) {
		super(host);
		this.host = host;

		icons = new int[] { R.drawable.selector_mb_toolbar_fullscreen,
				R.drawable.selector_mb_toolbar_return,
				R.drawable.selector_mb_toolbar_zoom_same_rate,
				R.drawable.selector_mb_toolbar_zoom_w,
				R.drawable.selector_mb_toolbar_zoom_h,
				R.drawable.selector_mb_toolbar_zoom_wh_same };
		labels = new int[] { R.string.VMVIEditToolBar_FullScreenCell,
				R.string.VMVIEditToolBar_ReturnCell,
				R.string.VMVIEditToolBar_ZoomRatioOfEqualityCell,
				R.string.VMVIEditToolBar_ZoomWidthCell,
				R.string.VMVIEditToolBar_ZoomHeightCell,
				R.string.VMVIEditToolBar_ZoomWHSameCell };
		// Zoom cells at positions 2 to 5 send 15 to 18, and return at position 1 sends 19.
		commands = new int[] { 25, 19, 15, 16, 17, 18 };
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = super.getView(position, convertView, parent);

		// Tab 3 highlights position 2, tab 4 position 3 and tab 5 position 4; a selectedTab of 4
		// highlights the zoom-width cell. Every other cell is set back to transparent because
		// recycled views may still carry an earlier highlight. Position 5 is never highlighted.
		if (((host.selectedTab == 3) && (position == 2))
				|| ((host.selectedTab == 4) && (position == 3))
				|| ((host.selectedTab == 5) && (position == 4))) {

			v.setBackgroundColor(v.getContext().getResources()
					.getColor(R.color.list_item_sel));
		} else
			v.setBackgroundColor(v.getContext().getResources()
					.getColor(R.color.transparent));

		return v;
	}

}
