/*
 * Flips the traffic-accident warning kind in the detector settings on each click of its traffic
 * panel switch, then updates that row's label and icon.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class AccidentClickListener implements View.OnClickListener {
    final WarnTrafficPanel page;
    AccidentClickListener(WarnTrafficPanel page) { this.page=page;}
    @Override
    public void onClick(View view) {
        // The stored setting decides the direction, not the icon: when it is enabled, the click
        // writes false and shows beenClose with the off icon.
        if(page.detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_ACCIDENT)){
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_ACCIDENT,false);
            page.accidentText.setText(R.string.beenClose);
            page.accidentSwitch.setImageResource(R.drawable.btn_warning_off);
        }else {
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_ACCIDENT,true);
            page.accidentText.setText(R.string.beenOpen);
            page.accidentSwitch.setImageResource(R.drawable.btn_warning_on);
        }

    }
}
