/*
 * Toggles the camera special-road warning kind on each click of row 4 of the camera panel and
 * updates that row's text and switch image.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class SpecialRoadClickListener implements View.OnClickListener {

    final WarnCameraPanel page;
    SpecialRoadClickListener(WarnCameraPanel page) { this.page=page;}

    @Override
    public void onClick(View view) {
        // Writes the inverse of the stored setting first, then the matching view state; a click
        // while disabled yields true, beenOpen and btn_warning_on.
        if(page.detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_CAMERA_SPECIALROAD)){
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_CAMERA_SPECIALROAD,false);
            page.specialRoadText.setText(R.string.beenClose);
            page.specialRoadSwitch.setImageResource(R.drawable.btn_warning_off);
        }else {
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_CAMERA_SPECIALROAD,true);
            page.specialRoadText.setText(R.string.beenOpen);
            page.specialRoadSwitch.setImageResource(R.drawable.btn_warning_on);
        }
    }
}
