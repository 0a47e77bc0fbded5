/*
 * Toolbar for editing a selected meter, with nine cells. Its icon, label and command arrays line
 * up by index.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import fji.feop.fdsnvs.R;

class UnitEditToolBarAdapter extends ToolBarAdapter {

	final UnitEditListSwitcher host;

	UnitEditToolBarAdapter(UnitEditListSwitcher host) {
		super(host);
		this.host = host;
		icons = new int[] { R.drawable.selector_mb_toolbar_fullscreen,
				R.drawable.selector_mb_toolbar_return,
				R.drawable.selector_mb_toolbar_move,
				R.drawable.selector_mb_toolbar_zoom,
				R.drawable.selector_mb_toolbar_del,
				R.drawable.selector_mb_toolbar_level_down,
				R.drawable.selector_mb_toolbar_level_up,
				R.drawable.selector_mb_toolbar_graphic_sel,
				R.drawable.selector_mb_toolbar_meter_detail };

		labels = new int[] { R.string.VMVIEditToolBar_FullScreenCell,
				R.string.VMVIEditToolBar_ReturnCell,
				R.string.VMVIEditToolBar_MoveCell,
				R.string.VMVIEditToolBar_ZoomCell,
				R.string.VMVIEditToolBar_DelCell,
				R.string.VMVIEditToolBar_DownLevelCell,
				R.string.VMVIEditToolBar_UpLevelCell,
				R.string.VMVIEditToolBar_ChangeGraphicTypeCell,
				R.string.VMVIEditToolBar_MeterDetailCell };
		// Tapping zoom at position 3 sends 15 and delete at position 4 sends 20. Return at
		// position 1 sends 27.
		commands = new int[] { 25, 27, 5, 15, 20, 21, 22, 23, 24 };
	}
}
