/*
 * Turns the radar check-area warning kind on or off for the traffic panel. The current flag is
 * read from the detector controller on each click rather than kept here, so the toggle stays in
 * step with the stored setting. The label and switch image follow the branch taken.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class RadarCheckAreaToggleListener implements View.OnClickListener {

    final WarnTrafficPanel page;

    RadarCheckAreaToggleListener( WarnTrafficPanel page ) { this.page = page; }

    @ Override
    public void onClick( View v ) {
        if ( this.page.detectorCtrl.SettingIsEnableSGAEnableByKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_RADAR_CHECK_AREA ) ) {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_RADAR_CHECK_AREA, false );
            page.radarCheckAreaText.setText( R.string.beenClose );
            page.radarCheckAreaSwitch.setImageResource( R.drawable.btn_warning_off );
        } else {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_RADAR_CHECK_AREA, true );
            page.radarCheckAreaText.setText( R.string.beenOpen );
            page.radarCheckAreaSwitch.setImageResource( R.drawable.btn_warning_on );
        }
    }

}
