package com.app.api;

import com.app.model.EnabledRecord;
import com.app.net.Paged;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the Paged of EnabledRecord argument for Gson at runtime.
 */
class RescuesTypeToken extends TypeToken<Paged<EnabledRecord>> {}
