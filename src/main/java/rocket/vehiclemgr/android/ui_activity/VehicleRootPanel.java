/*
 * Shows the selected vehicle's title, connection status and connect button in the menu. initView
 * inflates the layout and wires the change-vehicle and connect buttons, and refreshVehicle reads
 * the state again from the OLMgrCtrl singleton on every call. lastConnected remembers which image
 * the connect button was last given, so the image changes only when the connection state flips.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

public final class VehicleRootPanel {
    View view;
    TextView titleText;
    ImageButton changeVehicleButton;
    TextView statusText;
    TextView deviceControllerText;
    ImageButton connectButton ;
    /**
     * True while the connect image applies and false while the disconnect image applies; it starts
     * true.
     */
    private boolean lastConnected;
    final VehicleMgrMenu activity;

    public VehicleRootPanel(VehicleMgrMenu parentActivity) {
        activity = parentActivity;
        // Because the flag starts true, a first refresh with no connection sets no button image.
        lastConnected = Boolean.TRUE;
    }

    void initView() {
        view = (View) activity.inflater.inflate(R.layout.list_item_mgr_root_vehicle, null);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        changeVehicleButton = (ImageButton) view.findViewById(R.id.tv_change_vehicle);
        statusText = (TextView) view.findViewById(R.id.tv_vehicle_status);
        connectButton = (ImageButton) view.findViewById(R.id.ib_connectordis);
        deviceControllerText = (TextView) view.findViewById(R.id.DeviceController_txt);

        changeVehicleButton.setOnClickListener(new VehicleSelClickListener(activity));
        connectButton.setOnClickListener(new ConnectClickListener(activity));
    }

    void refreshVehicle() {
        OLMgrCtrl ctrl = OLMgrCtrl.GetCtrl();

        if (ctrl.IsLogined()) {
            OLMgrUser mgrUser = ctrl.mMgrUser;
            OLUuid vehicleUUID = mgrUser.GetCurSelVehicle();

            // While connected, the disconnect image is set only on the change from true. For
            // example, a true flag plus a connection sets the image and stores false; the next
            // connected refresh skips setImageResource.
            if (mgrUser.IsConnectVehicle()) {
                if (lastConnected) {
                    connectButton.setImageResource(R.drawable.selector_disconnect);
                }
                lastConnected = Boolean.FALSE;

                OLConnectStatusContent content = new OLConnectStatusContent();
                mgrUser.GetVehicleConnectStatus(vehicleUUID, content);
                statusText.setText(content.statusContent);
                // Status 3, status 0 and any other value each pick a different controller text;
                // the status text is taken straight from the content.
                if (content.status == 3) {
                    deviceControllerText.setText(VehicleMgrMenu.activity.getResources().getString(R.string.VMVehicleDeviceController_onConnected));
                } else if (content.status == 0) {
                    deviceControllerText.setText(VehicleMgrMenu.activity.getResources().getString(R.string.VMVehicleDeviceController_unConnected));
                } else{
                    deviceControllerText.setText(VehicleMgrMenu.activity.getResources().getString(R.string.VMVehicleDeviceController_isConnected));
                }
            } else {
                if (!lastConnected) {
                    connectButton.setImageResource(R.drawable.selector_connect);
                }
                lastConnected = Boolean.TRUE;

                deviceControllerText.setText(VehicleMgrMenu.activity.getResources().getString(R.string.VMVehicleDeviceController_unConnected));
                statusText.setText(R.string.VehicleUnConnected);
            }

            OLVehicleInfo info = new OLVehicleInfo();
            mgrUser.GetVehicleInfoById(vehicleUUID, info);

            // A null or empty vehicle ID falls back to the default title format with a 1-based
            // index, so index 0 formats the title with 1.
            if (info.baseInfo.vehicleID != null && info.baseInfo.vehicleID.length() > 0) {
                titleText.setText(info.baseInfo.vehicleID);
            } else {
                String defTitleFormat = VehicleMgrMenu.activity.getString(R.string.VehicleDefTitleFormat);
                int idx = mgrUser.GetVehicleIdx(vehicleUUID);
                titleText.setText(String.format(defTitleFormat, idx + 1));
            }
        } else {
            // Logged out gets the same reset as not connected, plus the no-vehicle title.
            if (!lastConnected) {
                connectButton.setImageResource(R.drawable.selector_connect);
            }
            lastConnected = Boolean.TRUE;
            statusText.setText(R.string.VehicleUnConnected);
            deviceControllerText.setText(VehicleMgrMenu.activity.getResources().getString(R.string.VMVehicleDeviceController_unConnected));
            titleText.setText(R.string.RootMenuVehicle_NULL);
        }
    }
}
