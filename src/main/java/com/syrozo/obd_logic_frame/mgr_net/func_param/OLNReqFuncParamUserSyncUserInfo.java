/*
 * Builds the user sync model. Secondary info becomes the destination, and each vehicle becomes one
 * entry in the legs list.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.app.model.Bundle2;
import com.app.model.Trip;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleInfo;

import java.util.ArrayList;
import java.util.List;

public class OLNReqFuncParamUserSyncUserInfo extends OLNReqFuncParam{

    public OLNUserSecondaryInfo secInfo;
    public OLNVehicleInfo[] vehicles;

    public Trip toOwnerSyncModel() {

        Trip pRet = new Trip();

        // secInfo must be non-null before this is called, because it is used with no check.
        pRet.setDestination(secInfo.toOwnerModel());

        List<Bundle2> list = new ArrayList<>();
        // A null vehicles array gives an empty list. Each array element must be non-null.
        if (vehicles != null) {
            for (int i = 0; i < vehicles.length; ++i) {
                list.add(vehicles[i].toVehicleModel());
            }
        }
        // Legs are always set, to an empty list when there are no vehicles. The registration
        // conversion instead leaves legs unset in that case.
        pRet.setLegs(list);

        return pRet;
    }
}
