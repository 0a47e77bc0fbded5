/*
 * Toggles the reverse-curve warning kind through the panel's detector controller and mirrors the
 * result on screen. The setting is read fresh on every click and its opposite written back. The
 * row's text is then set to the closed or open string, with the off or on image.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class ReverseCurveToggleListener implements View.OnClickListener {

    final WarnTrafficPanel page;

    ReverseCurveToggleListener( WarnTrafficPanel page ) { this.page = page; }

    @ Override
    public void onClick( View v ) {
        if ( this.page.detectorCtrl.SettingIsEnableSGAEnableByKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_REVERSE_CURVE ) ) {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_REVERSE_CURVE, false );
            page.reverseCurveText.setText( R.string.beenClose );
            page.reverseCurveSwitch.setImageResource( R.drawable.btn_warning_off );
        } else {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_REVERSE_CURVE, true );
            page.reverseCurveText.setText( R.string.beenOpen );
            page.reverseCurveSwitch.setImageResource( R.drawable.btn_warning_on );
        }
    }

}
