/*
 * Turns the crooked warning kind on or off in the detector settings on each click of its traffic
 * panel switch, then updates that row's label and icon.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class CrookedClickListener implements View.OnClickListener {
    final WarnTrafficPanel page;
    CrookedClickListener(WarnTrafficPanel page) { this.page=page;}
    @Override
    public void onClick(View view) {
        // The stored setting picks the branch, so a click while enabled writes false and shows
        // beenClose with the off icon, and a click while disabled does the reverse.
        if(page.detectorCtrl.SettingIsEnableSGAEnableByKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_CROOKED)){
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_CROOKED,false);
            page.crookedText.setText(R.string.beenClose);
            page.crookedSwitch.setImageResource(R.drawable.btn_warning_off);
        }else {
            page.detectorCtrl.SettingSetEnableSGAEnableKind(StaticConst.DC_SGA_ENABLE_TRAFFIC_CROOKED,true);
            page.crookedText.setText(R.string.beenOpen);
            page.crookedSwitch.setImageResource(R.drawable.btn_warning_on);
        }
    }
}
