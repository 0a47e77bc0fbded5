/*
 * Toggles the series-curve warning kind for the traffic panel. Each click reads the current enable
 * state from the panel's detector controller and writes the opposite value. It then shows the open
 * or closed text and the on or off switch image to match.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class SeriesCurveToggleListener implements View.OnClickListener {

    final WarnTrafficPanel page;

    SeriesCurveToggleListener( WarnTrafficPanel page ) { this.page = page; }

    @ Override
    public void onClick( View v ) {
        if ( this.page.detectorCtrl.SettingIsEnableSGAEnableByKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_SERIES_CURVE ) ) {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_SERIES_CURVE, false );
            page.seriesCurveText.setText( R.string.beenClose );
            page.seriesCurveSwitch.setImageResource( R.drawable.btn_warning_off );
        } else {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_SERIES_CURVE, true );
            page.seriesCurveText.setText( R.string.beenOpen );
            page.seriesCurveSwitch.setImageResource( R.drawable.btn_warning_on );
        }
    }

}
