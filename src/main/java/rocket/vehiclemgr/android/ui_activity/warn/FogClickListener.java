/*
 * Toggles the fog warning kind in the detector settings on each click of its traffic panel switch
 * and updates that row's label and icon.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class FogClickListener implements View.OnClickListener {
    final WarnTrafficPanel page;
    FogClickListener(WarnTrafficPanel page) { this.page=page;}
    @Override
    public void onClick(View view) {
        // Reads the current value first: enabled flips to false with beenClose and the off icon,
        // and disabled flips to true with beenOpen and the on icon.
        if(page.detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_FOG)){
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_FOG,false);
            page.fogText.setText(R.string.beenClose);
            page.fogSwitch.setImageResource(R.drawable.btn_warning_off);
        }else {
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_FOG,true);
            page.fogText.setText(R.string.beenOpen);
            page.fogSwitch.setImageResource(R.drawable.btn_warning_on);
        }

    }
}
