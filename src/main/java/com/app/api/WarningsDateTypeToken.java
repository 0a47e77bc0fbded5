/*
 * Gson type descriptor naming Date as the reply type of WarningsApi.updateWarnings.
 */
package com.app.api;

import java.util.Date;

import com.google.gson.reflect.TypeToken;

class WarningsDateTypeToken extends TypeToken<Date> {}
