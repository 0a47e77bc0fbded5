/*
 * Gson type descriptor naming Date as the reply type of WarningsApi.fetchLastUpdateTime.
 */
package com.app.api;

import java.util.Date;

import com.google.gson.reflect.TypeToken;

class WarningsLastUpdateTypeToken extends TypeToken<Date> {}
