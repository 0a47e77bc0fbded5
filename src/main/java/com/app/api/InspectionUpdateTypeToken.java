/*
 * Gson type token for the Date returned by an inspection units update.
 */
package com.app.api;

import java.util.Date;

import com.google.gson.reflect.TypeToken;

class InspectionUpdateTypeToken extends TypeToken<Date> {}
