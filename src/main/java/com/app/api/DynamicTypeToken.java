/*
 * Gson type descriptor naming Session as the reply type of VehicleApi.updateDynamic.
 */
package com.app.api;

import com.app.model.Session;
import com.google.gson.reflect.TypeToken;

class DynamicTypeToken extends TypeToken<Session> {}
