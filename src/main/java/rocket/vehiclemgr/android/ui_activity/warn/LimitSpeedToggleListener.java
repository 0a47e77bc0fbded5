/*
 * Toggles the traffic speed-limit warning on the traffic panel. Each click asks the panel's
 * detector controller whether that kind is enabled, writes the opposite value, and updates the
 * row's text and switch image to match the value just written.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class LimitSpeedToggleListener implements View.OnClickListener {

    final WarnTrafficPanel page;

    LimitSpeedToggleListener( WarnTrafficPanel page ) { this.page = page; }

    @ Override
    public void onClick( View v ) {
        // Enabled now, so this click turns it off.
        if ( this.page.detectorCtrl.SettingIsEnableSGAEnableByKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_LIMITSPEED ) ) {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_LIMITSPEED, false );
            page.limitSpeedText.setText( R.string.beenClose );
            page.limitSpeedSwitch.setImageResource( R.drawable.btn_warning_off );
        } else {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_LIMITSPEED, true );
            page.limitSpeedText.setText( R.string.beenOpen );
            page.limitSpeedSwitch.setImageResource( R.drawable.btn_warning_on );
        }
    }

}
