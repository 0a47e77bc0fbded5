/*
 * Toggles the road-narrowing warning kind shown on the traffic panel. Each click reads the enable
 * flag from the panel's detector controller and stores its opposite. The row's text and switch
 * image are then set to the open or closed look for the new value.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class RoadNarrowToggleListener implements View.OnClickListener {

    final WarnTrafficPanel page;

    RoadNarrowToggleListener( WarnTrafficPanel page ) { this.page = page; }

    @ Override
    public void onClick( View v ) {
        if ( this.page.detectorCtrl.SettingIsEnableSGAEnableByKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_ROADNARROW ) ) {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_ROADNARROW, false );
            page.roadNarrowText.setText( R.string.beenClose );
            page.roadNarrowSwitch.setImageResource( R.drawable.btn_warning_off );
        } else {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_ROADNARROW, true );
            page.roadNarrowText.setText( R.string.beenOpen );
            page.roadNarrowSwitch.setImageResource( R.drawable.btn_warning_on );
        }
    }

}
