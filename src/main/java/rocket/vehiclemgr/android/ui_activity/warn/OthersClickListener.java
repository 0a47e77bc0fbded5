/*
 * Toggles the camera others warning kind in the detector settings on each click of row 5 of the
 * camera panel, updating that row's label and icon.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class OthersClickListener implements View.OnClickListener {
    final WarnCameraPanel page;
    OthersClickListener(WarnCameraPanel page) { this.page=page;}
    @Override
    public void onClick(View view) {
        // The branch follows the stored setting, so the label and icon end up matching the value
        // just written.
        if(page.detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_CAMERA_OTHERS)){
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_CAMERA_OTHERS,false);
            page.othersText.setText(R.string.beenClose);
            page.othersSwitch.setImageResource(R.drawable.btn_warning_off);
        }else {
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_CAMERA_OTHERS,true);
            page.othersText.setText(R.string.beenOpen);
            page.othersSwitch.setImageResource(R.drawable.btn_warning_on);
        }
    }
}
