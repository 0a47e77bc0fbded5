package com.app.api;

import com.app.model.FlagRecord;
import com.c.request.ItemBatch;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the ItemBatch of FlagRecord argument for Gson at runtime.
 */
class AppointmentsTypeToken extends TypeToken<ItemBatch<FlagRecord>> {}
