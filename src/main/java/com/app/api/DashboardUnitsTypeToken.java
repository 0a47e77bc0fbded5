/*
 * Gson type token decoding the dashboard units as a list of ExtendedEntry.
 */
package com.app.api;

import java.util.List;

import com.app.model.ExtendedEntry;
import com.google.gson.reflect.TypeToken;

class DashboardUnitsTypeToken extends TypeToken<List<ExtendedEntry>> {}
