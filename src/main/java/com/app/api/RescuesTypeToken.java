package com.app.api;

import com.app.model.EnabledRecord;
import com.c.request.ItemBatch;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the ItemBatch of EnabledRecord argument for Gson at runtime.
 */
class RescuesTypeToken extends TypeToken<ItemBatch<EnabledRecord>> {}
