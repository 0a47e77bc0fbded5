/*
 * Gson type descriptor naming Date as the reply type of VehicleApi.deleteVehicle.
 */
package com.app.api;

import java.util.Date;

import com.google.gson.reflect.TypeToken;

class DateTypeToken extends TypeToken<Date> {}
