/*
 * Gson type token for the Date returned by a dashboard units update.
 */
package com.app.api;

import java.util.Date;

import com.google.gson.reflect.TypeToken;

class DashboardUpdateTypeToken extends TypeToken<Date> {}
