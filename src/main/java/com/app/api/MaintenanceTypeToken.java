/*
 * Gson type descriptor naming Session as the reply type of VehicleApi.createMaintenance.
 */
package com.app.api;

import com.app.model.Session;
import com.google.gson.reflect.TypeToken;

class MaintenanceTypeToken extends TypeToken<Session> {}
