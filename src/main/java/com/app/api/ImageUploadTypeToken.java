/*
 * Gson type descriptor naming String as the reply type of WarningsApi.uploadWarningImage.
 */
package com.app.api;

import com.google.gson.reflect.TypeToken;

class ImageUploadTypeToken extends TypeToken<String> {}
