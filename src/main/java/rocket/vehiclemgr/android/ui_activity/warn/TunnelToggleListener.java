/*
 * Toggles the tunnel warning kind for the traffic panel by reading its enable state from the
 * panel's detector controller, writing the opposite, and updating the row's text and switch image
 * to the new state.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

import com.syrozo.DetectorFrame.StaticConst;

import fji.feop.fdsnvs.R;

class TunnelToggleListener implements View.OnClickListener {

    final WarnTrafficPanel page;

    TunnelToggleListener( WarnTrafficPanel page ) { this.page = page; }

    @ Override
    public void onClick( View v ) {
        if ( this.page.detectorCtrl.SettingIsEnableSGAEnableByKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_TUNNEL ) ) {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_TUNNEL, false );
            page.tunnelText.setText( R.string.beenClose );
            page.tunnelSwitch.setImageResource( R.drawable.btn_warning_off );
        } else {
            this.page.detectorCtrl.SettingSetEnableSGAEnableKind( StaticConst.DC_SGA_ENABLE_TRAFFIC_TUNNEL, true );
            page.tunnelText.setText( R.string.beenOpen );
            page.tunnelSwitch.setImageResource( R.drawable.btn_warning_on );
        }
    }

}
