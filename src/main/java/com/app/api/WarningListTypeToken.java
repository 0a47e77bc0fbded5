/*
 * Keeps the List of ExtendedEntry argument for Gson; WarningsApi.listAllWarnings uses it.
 */
package com.app.api;

import java.util.List;

import com.app.model.ExtendedEntry;
import com.google.gson.reflect.TypeToken;

class WarningListTypeToken extends TypeToken<List<ExtendedEntry>> {}
