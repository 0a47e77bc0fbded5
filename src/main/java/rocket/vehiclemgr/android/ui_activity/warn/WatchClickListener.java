/*
 * Toggles the camera watch warning kind on each click of row 3 of the camera panel, then updates
 * that row's label and icon.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class WatchClickListener implements View.OnClickListener {
    final WarnCameraPanel page;
    WatchClickListener(WarnCameraPanel page) { this.page=page;}
    @Override
    public void onClick(View view) {
        // The stored setting picks the branch: enabled becomes false with beenClose and the off
        // icon, and disabled becomes true with beenOpen and the on icon.
        if(page.detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_CAMERA_WATCH)){
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_CAMERA_WATCH,false);
            page.watchText.setText(R.string.beenClose);
            page.watchSwitch.setImageResource(R.drawable.btn_warning_off);
        }else {
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_CAMERA_WATCH,true);
            page.watchText.setText(R.string.beenOpen);
            page.watchSwitch.setImageResource(R.drawable.btn_warning_on);
        }
    }
}
