/*
 * Toggles the camera peccancy warning kind on each click of row 2 of the camera panel, then
 * updates that row's label and icon.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class PeccancyClickListener implements View.OnClickListener {
    final WarnCameraPanel page;
    PeccancyClickListener(WarnCameraPanel page) { this.page=page;}
    @Override
    public void onClick(View view) {
        // The detector's stored value decides the direction, not the icon: enabled becomes false
        // and off, and disabled becomes true and on.
        if(page.detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_CAMERA_PECCANCY)){
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_CAMERA_PECCANCY,false);
            page.peccancyText.setText(R.string.beenClose);
            page.peccancySwitch.setImageResource(R.drawable.btn_warning_off);
        }else {
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_CAMERA_PECCANCY,true);
            page.peccancyText.setText(R.string.beenOpen);
            page.peccancySwitch.setImageResource(R.drawable.btn_warning_on);
        }
    }
}
