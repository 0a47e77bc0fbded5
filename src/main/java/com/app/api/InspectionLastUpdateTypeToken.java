/*
 * Gson type token decoding the inspection last update time as a Date.
 */
package com.app.api;

import java.util.Date;

import com.google.gson.reflect.TypeToken;

class InspectionLastUpdateTypeToken extends TypeToken<Date> {}
