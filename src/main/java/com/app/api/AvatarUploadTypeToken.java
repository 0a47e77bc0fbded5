/*
 * Keeps SessionPayload of String for Gson; VehicleApi.uploadAvatar reads its reply with it.
 */
package com.app.api;

import com.app.model.SessionPayload;
import com.google.gson.reflect.TypeToken;

class AvatarUploadTypeToken extends TypeToken<SessionPayload<String>> {}
