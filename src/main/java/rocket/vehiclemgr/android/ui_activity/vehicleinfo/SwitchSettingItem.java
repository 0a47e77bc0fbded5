/*
 * A list row with an on/off switch for the meter settings. Only item type 2 is handled, and it
 * controls whether the meter title is shown. refresh sets the switch from the detail object's
 * showTitle flag. The switch reports changes through onResult, which writes the new state straight
 * back to that flag, so this row needs no validate step.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;
import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class SwitchSettingItem extends SettingItem implements ResultCallback {
    final VMMeterDetailAdapter adapter;
    TextView titleView = null;
    TextView descView = null;
    ControlSlidButton switchButton;

    public SwitchSettingItem(VMMeterDetailAdapter parentVeh, int type) {
        super(parentVeh, type);
        adapter = parentVeh;

        view = parentVeh.detail.inflater.inflate(R.layout.list_item_switch, null);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        descView = (TextView) view.findViewById(R.id.tv_desc);
        switchButton = (ControlSlidButton) view.findViewById(R.id.switch_id);

        descView.setVisibility(View.GONE);
        switchButton.setListener(this);

        refresh();
    }

    @Override
    public void refresh() {
        switch (itemType) {
        case 2:
            titleView.setText(R.string.VMVIMeterDetail_IfShowTitle);
            // The switch follows the flag only when refresh runs, so a flag changed elsewhere
            // appears after the next refresh.
            if (adapter.detail.showTitle)
                switchButton.turnOn();
            else
                switchButton.turnOff();
            break;
        }
    }

    @Override
    public void onResult(boolean isOpen) {
        switch (itemType) {
        case 2:
            adapter.detail.showTitle = isOpen;
            break;
        }
    }
}
