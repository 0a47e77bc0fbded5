/*
 * The controller is queried on every click, so the toggle follows the stored setting rather than a
 * local flag; label and image are set from the branch taken, not re-read after the write.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

/**
 * Flips the road-down warning kind (row 12) and updates the matching label and switch image.
 */
class RoadDownToggleListener implements View.OnClickListener {

    final WarnTrafficPanel page;

    RoadDownToggleListener( WarnTrafficPanel page ) { this.page = page; }

    @ Override
    public void onClick( View v ) {
        // The else branch covers every state other than enabled and turns the kind on.
        if ( this.page.detectorCtrl.SettingIsEnableSGAEnableByKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_ROADDOWN ) ) {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_ROADDOWN, false );
            page.roadDownText.setText( R.string.beenClose );
            page.roadDownSwitch.setImageResource( R.drawable.btn_warning_off );
        } else {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_ROADDOWN, true );
            page.roadDownText.setText( R.string.beenOpen );
            page.roadDownSwitch.setImageResource( R.drawable.btn_warning_on );
        }
    }

}
