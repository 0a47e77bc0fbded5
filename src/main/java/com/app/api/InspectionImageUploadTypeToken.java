/*
 * Gson type token for the String reply to an inspection image upload.
 */
package com.app.api;

import com.google.gson.reflect.TypeToken;

class InspectionImageUploadTypeToken extends TypeToken<String> {}
