package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.syrozo.obd_logic_frame.mgr_user.OLSPHotline;

/**
 * A tap on a hotline opens the dialer with its number filled in; the user places the call.
 */
class HotlineItemClickListener implements AdapterView.OnItemClickListener {

    final VMActivitySPCenterHotLine activity;

    HotlineItemClickListener(VMActivitySPCenterHotLine activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes hotlines directly, so the list must show exactly one row per entry
        // and no header.
        OLSPHotline hotline = activity.hotlines[position];
        // ACTION_DIAL only fills in the number and needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotline.tel));
        activity.startActivity(intent);
    }
}
