package com.app.api;

import com.app.model.ToggleRecord;
import com.app.net.Paged;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the Paged of ToggleRecord argument for Gson at runtime.
 */
class WarningPageTypeToken extends TypeToken<Paged<ToggleRecord>> {}
