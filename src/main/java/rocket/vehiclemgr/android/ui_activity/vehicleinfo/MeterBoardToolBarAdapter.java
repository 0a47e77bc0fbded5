/*
 * Toolbar for editing the whole board, with five cells. Its icon, label and command arrays line up
 * by index.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import fji.feop.fdsnvs.R;

class MeterBoardToolBarAdapter extends ToolBarAdapter {

	final UnitEditListSwitcher host;

	MeterBoardToolBarAdapter(UnitEditListSwitcher host) {
		super(host);
		this.host = host;

		icons = new int[] { R.drawable.selector_mb_toolbar_fullscreen,
				R.drawable.selector_mb_toolbar_unit_detail,
				R.drawable.selector_mb_toolbar_adjust_screen,
				R.drawable.selector_mb_toolbar_meter_add,
				R.drawable.selector_mb_toolbar_meter_sel };
		labels = new int[] { R.string.VMVIEditToolBar_FullScreenCell,
				R.string.VMVIEditToolBar_MeterBoardDetailCell,
				R.string.VMVIEditToolBar_BoardSizeAdjustCell,
				R.string.VMVIEditToolBar_AddMeterCell,
				R.string.VMVIEditToolBar_SelMeterCell };
		// A tap sends the command at the tapped index; board detail at position 1 sends 1. The 25
		// at position 0 is swapped for 26 by setFullScreen.
		commands = new int[] { 25, 1, 3, 2, 4 };

	}
}
