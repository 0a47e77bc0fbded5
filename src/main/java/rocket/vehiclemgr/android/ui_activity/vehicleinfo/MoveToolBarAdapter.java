/*
 * Toolbar for moving a meter, with ten cells: full screen, return, four moves and four moves to an
 * edge. Its icon, label and command arrays line up by index.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import fji.feop.fdsnvs.R;

class MoveToolBarAdapter extends ToolBarAdapter {

	final UnitEditListSwitcher host;

	MoveToolBarAdapter(UnitEditListSwitcher host) {
		super(host);
		this.host = host;
		// This order must match the labels and commands below, because ToolBarAdapter reads all
		// three arrays by the same position.
		icons = new int[] {
				R.drawable.selector_mb_toolbar_fullscreen,
				R.drawable.selector_mb_toolbar_return,
				R.drawable.selector_mb_toolbar_move_to_left,
				R.drawable.selector_mb_toolbar_move_to_right,
				R.drawable.selector_mb_toolbar_move_to_top,
				R.drawable.selector_mb_toolbar_move_to_bottom,
				R.drawable.selector_mb_toolbar_move_to_edge_left,
				R.drawable.selector_mb_toolbar_move_to_edge_right,
				R.drawable.selector_mb_toolbar_move_to_edge_top,
				R.drawable.selector_mb_toolbar_move_to_edge_bottom };

		labels = new int[] { R.string.VMVIEditToolBar_FullScreenCell,
				R.string.VMVIEditToolBar_ReturnCell,
				R.string.VMVIEditToolBar_MoveLeftCell,
				R.string.VMVIEditToolBar_MoveRightCell,
				R.string.VMVIEditToolBar_MoveTopCell,
				R.string.VMVIEditToolBar_MoveBottomCell,
				R.string.VMVIEditToolBar_MoveLeftEdgeCell,
				R.string.VMVIEditToolBar_MoveRightEdgeCell,
				R.string.VMVIEditToolBar_MoveTopEdgeCell,
				R.string.VMVIEditToolBar_MoveBottomEdgeCell };

		// Tapping position 2 (move left) sends 6, and position 6 (move to left edge) sends 10.
		// Return at position 1 sends 14.
		commands = new int[] { 25, 14, 6, 7, 8, 9, 10, 11, 12, 13 };
	}
}
