/*
 * Gson type token for the String reply to a dashboard image upload.
 */
package com.app.api;

import com.google.gson.reflect.TypeToken;

class DashboardImageUploadTypeToken extends TypeToken<String> {}
