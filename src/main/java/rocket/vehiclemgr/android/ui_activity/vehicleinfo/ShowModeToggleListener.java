/*
 * Button handler that flips the full-screen activity between normal and HUD display. It relabels
 * the button with the mode the next tap will switch to, then applies the new mode to the board.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;
import android.widget.Button;

import fji.feop.fdsnvs.R;

class ShowModeToggleListener implements View.OnClickListener {

	final VMActivityVIUnitFullScreen screen;

	ShowModeToggleListener(VMActivityVIUnitFullScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		Button btn = (Button) view;
		if (screen.showMode == VMMeterBoardViewMode.VMMeterBoardViewMod_Normal) {
			screen.showMode = VMMeterBoardViewMode.VMMeterBoardViewMod_Hud;
			// The label names the other mode, so entering HUD shows the normal-show text.
			btn.setText(R.string.VMVIMBNormalShow);
		} else {
			screen.showMode = VMMeterBoardViewMode.VMMeterBoardViewMod_Normal;
			btn.setText(R.string.VMVIMBHudShow);
		}
		screen.meterBoard.setShowMode(screen.showMode);
	}
}
