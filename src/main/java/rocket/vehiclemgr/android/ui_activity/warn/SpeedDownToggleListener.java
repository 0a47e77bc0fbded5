/*
 * Switches the speed-down warning kind on or off from its row on the traffic panel. The enable
 * state is read from the detector controller on every click and replaced by its opposite. The
 * row's label and switch image are then updated to the new state.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class SpeedDownToggleListener implements View.OnClickListener {

    final WarnTrafficPanel page;

    SpeedDownToggleListener( WarnTrafficPanel page ) { this.page = page; }

    @ Override
    public void onClick( View v ) {
        if ( this.page.detectorCtrl.SettingIsEnableSGAEnableByKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_SPEEDDOWN ) ) {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_SPEEDDOWN, false );
            page.speedDownText.setText( R.string.beenClose );
            page.speedDownSwitch.setImageResource( R.drawable.btn_warning_off );
        } else {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_SPEEDDOWN, true );
            page.speedDownText.setText( R.string.beenOpen );
            page.speedDownSwitch.setImageResource( R.drawable.btn_warning_on );
        }
    }

}
