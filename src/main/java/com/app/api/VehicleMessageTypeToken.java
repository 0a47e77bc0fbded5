/*
 * Gson type descriptor naming Session as the reply type of VehicleApi.createVehicle.
 */
package com.app.api;

import com.app.model.Session;
import com.google.gson.reflect.TypeToken;

class VehicleMessageTypeToken extends TypeToken<Session> {}
