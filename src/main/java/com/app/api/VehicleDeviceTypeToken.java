/*
 * Gson type token decoding the device registration reply as a Session.
 */
package com.app.api;

import com.app.model.Session;
import com.google.gson.reflect.TypeToken;

class VehicleDeviceTypeToken extends TypeToken<Session> {}
