/*
 * On/off row bound to one of five boolean display flags on the meter detail activity, picked by
 * item type: 12 showMinValue, 13 showMaxValue, 14 showAvgValue, 15 showTitle, 16 showUnit. refresh
 * sets the title and turns the switch on or off from that flag. onResult is called back by the
 * ControlSlidButton and writes the new state to the same flag. The confirm handler later copies
 * these flags into the result Intent.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;
import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class SwitchItem extends MeterDetailItem implements ResultCallback {
    final MeterDetailAdapter owner;
    TextView titleView = null;
    TextView descView = null;
    ControlSlidButton switchView = null;

    public SwitchItem(MeterDetailAdapter owner, int type) {
        super(owner, type);
        this.owner = owner;
        this.view = owner.activity.inflater.inflate(R.layout.list_item_switch, null);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.descView = (TextView) view.findViewById(R.id.tv_desc);
        this.switchView = (ControlSlidButton) view.findViewById(R.id.switch_id);
        // The description line is hidden; refresh never fills it for switch rows.
        this.descView.setVisibility(View.GONE);
        // Registers this row as the switch's callback so that onResult receives each state change.
        this.switchView.setListener(this);
        this.refresh();
    }

    @Override
    public void refresh() {
        // Any other type leaves the title unset and the switch in whatever state the layout gives
        // it.
        switch (itemType) {
            case 12:
                titleView.setText(R.string.VMVIMeterDetail_IfShowMinValue);
                if (owner.activity.showMinValue) {
                    switchView.turnOn();
                } else {
                    switchView.turnOff();
                }
                break;
            case 13:
                titleView.setText(R.string.VMVIMeterDetail_IfShowMaxValue);
                if (owner.activity.showMaxValue) {
                    switchView.turnOn();
                } else {
                    switchView.turnOff();
                }
                break;
            case 14:
                titleView.setText(R.string.VMVIMeterDetail_IfShowAvgValue);
                if (owner.activity.showAvgValue) {
                    switchView.turnOn();
                } else {
                    switchView.turnOff();
                }
                break;
            case 15:
                titleView.setText(R.string.VMVIMeterDetail_IfShowTitle);
                if (owner.activity.showTitle) {
                    switchView.turnOn();
                } else {
                    switchView.turnOff();
                }
                break;
            case 16:
                titleView.setText(R.string.VMVIMeterDetail_IfShowUnit);
                if (owner.activity.showUnit) {
                    switchView.turnOn();
                } else {
                    switchView.turnOff();
                }
                break;
        }
    }

    // 实现开关状态监听接口
    @Override
    public void onResult(boolean result) {
        // Each case must name the same flag as the matching case in refresh, or the switch would
        // show one flag and change another.
        switch (itemType) {
            case 12:
                owner.activity.showMinValue = result;
                break;
            case 13:
                owner.activity.showMaxValue = result;
                break;
            case 14:
                owner.activity.showAvgValue = result;
                break;
            case 15:
                owner.activity.showTitle = result;
                break;
            case 16:
                owner.activity.showUnit = result;
                break;
        }
    }
}
