/*
 * Holds no state of its own: each click asks the panel's detector controller for the current flag
 * and writes its opposite, so repeated clicks alternate between enabled and disabled.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

/**
 * Flips the rock-down warning kind (row 9) and updates the matching label and switch image.
 */
class RockDownToggleListener implements View.OnClickListener {

    final WarnTrafficPanel page;

    RockDownToggleListener( WarnTrafficPanel page ) { this.page = page; }

    @ Override
    public void onClick( View v ) {
        // Off text and image go with the disabling branch, on text and image with the enabling
        // one.
        if ( this.page.detectorCtrl.SettingIsEnableSGAEnableByKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_ROCKDOWN ) ) {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_ROCKDOWN, false );
            page.rockDownText.setText( R.string.beenClose );
            page.rockDownSwitch.setImageResource( R.drawable.btn_warning_off );
        } else {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_ROCKDOWN, true );
            page.rockDownText.setText( R.string.beenOpen );
            page.rockDownSwitch.setImageResource( R.drawable.btn_warning_on );
        }
    }

}
