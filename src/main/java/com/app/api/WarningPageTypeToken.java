package com.app.api;

import com.app.model.ToggleRecord;
import com.c.request.ItemBatch;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the ItemBatch of ToggleRecord argument for Gson at runtime.
 */
class WarningPageTypeToken extends TypeToken<ItemBatch<ToggleRecord>> {}
