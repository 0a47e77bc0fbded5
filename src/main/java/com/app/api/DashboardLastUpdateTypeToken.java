/*
 * Gson type token decoding the dashboard last update time as a Date.
 */
package com.app.api;

import java.util.Date;

import com.google.gson.reflect.TypeToken;

class DashboardLastUpdateTypeToken extends TypeToken<Date> {}
