/*
 * Toggles the camera limit-speed warning kind on each click of row 1 of the camera panel; it is a
 * separate setting from the traffic limit-speed kind.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class LimitSpeedClickListener implements View.OnClickListener {
    final WarnCameraPanel page;
    LimitSpeedClickListener(WarnCameraPanel page) { this.page=page;}
    @Override
    public void onClick(View view) {
        // A click while enabled writes false, then shows beenClose and the off icon; a second
        // click restores true, beenOpen and the on icon.
        if(page.detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_CAMERA_LIMITSPEED)){
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_CAMERA_LIMITSPEED,false);
            page.limitSpeedText.setText(R.string.beenClose);
            page.limitSpeedSwitch.setImageResource(R.drawable.btn_warning_off);
        }else {
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_CAMERA_LIMITSPEED,true);
            page.limitSpeedText.setText(R.string.beenOpen);
            page.limitSpeedSwitch.setImageResource(R.drawable.btn_warning_on);
        }
    }
}
