/*
 * Toggles the ele-limit-board warning kind in the detector settings on each click of row 4 of the
 * traffic panel, then updates that row's text and switch image to match.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class EleLimitBoardClickListener implements View.OnClickListener {
    final WarnTrafficPanel page;
    EleLimitBoardClickListener(WarnTrafficPanel page) { this.page=page;}
    @Override
    public void onClick(View view) {
        // Each branch writes the setting before touching the views, so the label and icon agree
        // with what the panel's refreshStates shows for the same value.
        if(page.detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_ELE_LIMIT_BOARD)){
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_ELE_LIMIT_BOARD,false);
            page.eleLimitBoardText.setText(R.string.beenClose);
            page.eleLimitBoardSwitch.setImageResource(R.drawable.btn_warning_off);
        }else {
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_ELE_LIMIT_BOARD,true);
            page.eleLimitBoardText.setText(R.string.beenOpen);
            page.eleLimitBoardSwitch.setImageResource(R.drawable.btn_warning_on);
        }

    }
}
