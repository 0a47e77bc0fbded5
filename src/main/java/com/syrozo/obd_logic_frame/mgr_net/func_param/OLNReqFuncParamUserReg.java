/*
 * Builds the registration model from three optional parts. Essential info becomes the origin,
 * secondary info becomes the destination, and the vehicles become the legs.
 */
package com.syrozo.obd_logic_frame.mgr_net.func_param;

import com.app.model.Bundle2;
import com.app.model.Route;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserEssentialInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleInfo;

import java.util.ArrayList;
import java.util.List;

public class OLNReqFuncParamUserReg extends OLNReqFuncParam {

    public OLNUserEssentialInfo userEssInfo;
    public OLNUserSecondaryInfo userSecInfo;
    public OLNVehicleInfo[] vehicleInfos;

    public Route toOwnerSignupModel() {

        // A Route is always returned, even when all three parts are null.
        Route pRet = new Route();

        // Each part is set only when present, so missing parts leave the Route's defaults in
        // place.
        if (userEssInfo != null) {
            pRet.setOrigin(userEssInfo.toLogonModel());
        }

        if (userSecInfo != null) {
            pRet.setDestination(userSecInfo.toOwnerModel());
        }

        // A null or empty vehicle array leaves legs unset. It does not set an empty list.
        if (vehicleInfos != null && vehicleInfos.length > 0) {

            List<Bundle2> vehicles = new ArrayList<>();
            for (int i = 0; i < vehicleInfos.length; ++i) {
                // The array itself is not null-checked element by element, so each entry must be
                // non-null.
                vehicles.add(vehicleInfos[i].toVehicleModel());
            }
            pRet.setLegs(vehicles);
        }

        return pRet;
    }

}
